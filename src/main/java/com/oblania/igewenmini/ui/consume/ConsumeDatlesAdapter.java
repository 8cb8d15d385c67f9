/*
 * RecyclerView adapter that lists record rows, each showing showtime and cousum followed by "课时".
 * setData replaces the backing list with the caller's list and redraws all rows; before the first
 * call the list is empty, so no rows show.
 */
package com.oblania.igewenmini.ui.consume;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.ConsumeDatlesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 某科目当月的课时记录: 时间和课时数
 */
public class ConsumeDatlesAdapter extends RecyclerView.Adapter<ConsumeDatlesAdapter.ViewHolder> {
    private Context context;
    private List<ConsumeDatlesBean.DataBeanX.DataBean.RecordsBean> records = new ArrayList<>();

    public ConsumeDatlesAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ConsumeDatlesBean.DataBeanX.DataBean.RecordsBean> records) {
        // Keeps the caller's list itself, so later changes to it appear after the next notify.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_consume_datles, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.consumeDatlesTime.setText(records.get(position).showtime);
        // cousum is joined to the unit, so a value of 2 becomes "2课时".
        holder.consumeDatlesSum.setText(records.get(position).cousum + "课时");
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Caches the two TextViews so that binding a row does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView consumeDatlesTime, consumeDatlesSum;

        ViewHolder(View view) {
            super(view);
            consumeDatlesTime = (TextView) view.findViewById(R.id.consumeDatlesTime);
            consumeDatlesSum = (TextView) view.findViewById(R.id.consumeDatlesSum);
        }
    }
}
