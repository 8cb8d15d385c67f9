package com.oblania.igewenmini.ui.consume;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.oblania.igewenmini.bean.ConsumeDatlesBean;

import java.util.List;

// TODO(issue 4): each record's time and lesson count.
public class ConsumeDatlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ConsumeDatlesAdapter(Context context) {
    }

    public void setData(List<ConsumeDatlesBean.DataBeanX.DataBean.RecordsBean> records) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
