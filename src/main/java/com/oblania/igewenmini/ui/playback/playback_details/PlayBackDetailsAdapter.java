/*
 * Renders one row per playback entry with its title and time, in one of two modes. Outside edit
 * mode, tapping a row reports the entry's play URL to the listener. In edit mode, a tap toggles
 * that URL in a selection list, which the activity later passes to the presenter for deletion.
 * Both setData and isEditType redraw every row, which is how tick icons appear, disappear and
 * match the current selection.
 */
package com.oblania.igewenmini.ui.playback.playback_details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblania.igewenmini.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：视频回放适配器
 */
public class PlayBackDetailsAdapter extends RecyclerView.Adapter<PlayBackDetailsAdapter.PlayBackDetailsViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Read at bind time to show or hide tick icons, and at click time to choose between toggling
     * and playing.
     */
    boolean isisEditType = false;
    /**
     * Holds the play URLs of ticked rows, not row positions. A URL is added only when absent, so
     * no URL appears twice. The presenter keeps this same list object.
     */
    List<String> integerList;
    List<PlayBackDetailsBean.DataBean> dataBeanList;

    public PlayBackDetailsAdapter(Context context) {
        this.context = context;
        integerList = new ArrayList<>();
        dataBeanList = new ArrayList<>();
    }

    public void setData(List<PlayBackDetailsBean.DataBean> dataBeanList) {
        // Keeps the caller's list object rather than a copy, so this adapter and the bean share
        // the same entries.
        this.dataBeanList = dataBeanList;
        notifyDataSetChanged();
    }

    public List<String> getIntegerList() {
        return integerList;
    }


    public void isEditType(boolean isisEditType) {
        this.isisEditType = isisEditType;
        notifyDataSetChanged();
    }


    public void clearLsit(){
        // Clears in place, so anyone else holding this list object also sees it empty.
        integerList.clear();
    }

    @Override
    public PlayBackDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_playbackdetails_list, parent, false);
        PlayBackDetailsViewHolder viewHolder = new PlayBackDetailsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PlayBackDetailsViewHolder holder, final int position) {
        // Title and time are untyped bean fields, shown here through toString.
        holder.className.setText(dataBeanList.get(position).roomtitle.toString());
        holder.classTime.setText(dataBeanList.get(position).ptime.toString());
        if (isisEditType) {
            holder.selectType.setVisibility(View.VISIBLE);
            // Ticks are matched by play URL, so rows sharing a URL show the same state.
            if (integerList.indexOf(dataBeanList.get(position).playurl) != -1){
                holder.selectType.setImageResource(R.mipmap.xuanzhong_icon);
            }else {
                holder.selectType.setImageResource(R.mipmap.weixuanzhong_icon);
            }
        } else {
            holder.selectType.setVisibility(View.GONE);
        }
        // The listener captures this bind's position and holder; any data change goes through
        // notifyDataSetChanged, which rebinds and replaces it.
        holder.playBackDetailsLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (isisEditType) {
                        // Example: with selection [] a tap on a row whose URL is u1 adds it,
                        // giving [u1] and the ticked icon. A second tap finds index 0, removes it
                        // through remove(int) and shows the unticked icon. Only this row's icon
                        // changes; nothing is rebound.
                        if (integerList.indexOf(dataBeanList.get(position).playurl) != -1) {
                            integerList.remove(integerList.indexOf(dataBeanList.get(position).playurl));
                            holder.selectType.setImageResource(R.mipmap.weixuanzhong_icon);
                        } else {
                            integerList.add(dataBeanList.get(position).playurl);
                            holder.selectType.setImageResource(R.mipmap.xuanzhong_icon);
                        }

                    } else {
                        // Requires setOnItemClickListener to have been called first; the activity
                        // does this in setListener.
                        onItemClickListener.onItemClick(dataBeanList.get(position).playurl);
                    }



            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String playurl);
    }

    static class PlayBackDetailsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playType)
        ImageView playType;
        @BindView(R.id.className)
        TextView className;
        @BindView(R.id.classTime)
        TextView classTime;
        @BindView(R.id.selectType)
        ImageView selectType;
        @BindView(R.id.playBackDetailsLay)
        LinearLayout playBackDetailsLay;

        public PlayBackDetailsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
