/*
 * Feeds a RecyclerView with rows built from ConsumeBean.DataBean items, inflating one item layout
 * per row holder. setData replaces the whole list and redraws every row. Each bound row loads its
 * picture through Glide and fills its text views from the item. A tap on a row's consumeText view
 * reports the item's id, as a string, to the registered OnItemClickListener, so a listener has to
 * be set before rows are tapped.
 */
package com.oblania.igewenmini.ui.consume;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.ConsumeBean;
import com.oblania.igewenmini.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConsumeAdapter extends RecyclerView.Adapter<ConsumeAdapter.ViewHolder> {

    Context context;
    /**
     * Starts as an empty list, so getItemCount is 0 until setData runs. setData then stores the
     * caller's list reference itself.
     */
    List<ConsumeBean.DataBean> dataBeenp;
    OnItemClickListener onItemClickListener;

    public ConsumeAdapter(Context context) {
        this.context = context;
        dataBeenp = new ArrayList<>();
    }

    public void setData(List<ConsumeBean.DataBean> dataBeenp) {
        this.dataBeenp = dataBeenp;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_consume_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the exact string "0" hides consumeLay, and any other value shows it. Both branches
        // set visibility because recycled holders keep the previous row's state.
        if (dataBeenp.get(position).isfinish.equals("0")) {
            holder.consumeLay.setVisibility(View.GONE);
        } else {
            holder.consumeLay.setVisibility(View.VISIBLE);
        }

        // Glide loads headimg into the circle view and sets the image when it is ready, without
        // blocking binding.
        Glide.with(context).load(dataBeenp.get(position).headimg).into(holder.consumeUserPic);
        holder.consumeUserName.setText(dataBeenp.get(position).username);
        holder.consumeNianji.setText(dataBeenp.get(position).grade);
        holder.consumeKemu.setText(dataBeenp.get(position).subject);
        holder.consumeTime.setText(dataBeenp.get(position).showtime);
        holder.consumeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is converted by string concatenation, so a numeric id 42 reaches the
                // listener as "42".
                onItemClickListener.OnItemClick(dataBeenp.get(position).id + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeenp.size();
    }

    /**
     * Binds its annotated fields through ButterKnife in the constructor, so every field is set
     * before onBindViewHolder reads it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.consumeUserPic)
        CircleImageView consumeUserPic;
        @BindView(R.id.consumeUserName)
        TextView consumeUserName;
        @BindView(R.id.consumeNianji)
        TextView consumeNianji;
        @BindView(R.id.consumeKemu)
        TextView consumeKemu;
        @BindView(R.id.consumeTime)
        TextView consumeTime;
        @BindView(R.id.consumeText)
        TextView consumeText;
        @BindView(R.id.consumeLay)
        RelativeLayout consumeLay;
        @BindView(R.id.consumeLinearLayout)
        LinearLayout consumeLinearLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * ConsumeActivity implements this and forwards the id to its presenter.
     */
    public interface OnItemClickListener {
        void OnItemClick(String itemId);
    }
}
