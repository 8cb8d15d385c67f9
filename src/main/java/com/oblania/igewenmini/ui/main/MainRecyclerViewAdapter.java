package com.oblania.igewenmini.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.oblania.igewenmini.bean.MainClassBean;

import java.util.List;

// TODO(issue 3): one row per course.
public class MainRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MainRecyclerViewAdapter(Context context) {
    }

    public void setData(List<MainClassBean.DataBean> dataBeen) {
    }

    public void addMoreData(List<MainClassBean.DataBean> dataBeen) {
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
