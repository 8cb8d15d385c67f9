/*
 * Grid adapter that shows each ImageVideoBean as a thumbnail with a selection mark and tracks
 * which positions are selected. Selection state is kept in two places. The bean's ischack flag
 * ("0" or "1") sets the mark whenever a cell is bound, and isChackItem holds the selected
 * positions as strings in click order. Each toggle updates both, then passes the same isChackItem
 * list to the listener.
 */
package com.oblania.igewenmini.ui.chat.tools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.ImageVideoBean;
import com.oblania.igewenmini.utils.TimeUtils;
import com.oblania.igewenmini.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChossImageRecyclerViewAdapter extends RecyclerView.Adapter<ChossImageRecyclerViewAdapter.MyViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives.
     */
    List<ImageVideoBean> mapList = new ArrayList<>();
    Context context;
    /**
     * Positions stored as strings; the click handler caps this list at nine entries.
     */
    List<String> isChackItem;
    OnItemOnClickListener onItemOnClickListener;

    public ChossImageRecyclerViewAdapter(Context context) {
        this.context = context;
        isChackItem = new ArrayList<>();
    }

    public void mNotifyDataSetChanged(List<ImageVideoBean> mapList) {
        // Stores the caller's list itself, so the caller's later appends and the flag changes made
        // here are visible to both.
        this.mapList = mapList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choss_image, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (mapList.get(position).getType().equals("video")) {
            holder.videoLay.setVisibility(View.VISIBLE);
            // frame(3000) asks Glide for the video frame at 3000 microseconds as the thumbnail.
            // The placeholder and error drawables apply only to video cells.
            Glide.with(context)
                    .load(mapList.get(position).getPath())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .frame(3000)
                            .placeholder(R.drawable.yujiazai)
                            .error(R.mipmap.pic_jiazaishibai_icon))
                    .into(holder.chooseImageVideoImage);
            // An empty time shows "0". Otherwise the millisecond string is parsed and formatted by
            // TimeUtils.
            if (mapList.get(position).getTime().equals("")) {
                holder.videoTime.setText("0");
            } else {
                holder.videoTime.setText(TimeUtils.formatTime((Long.parseLong(mapList.get(position).getTime()))));
            }
        } else {
            // Holders are recycled between video and image cells, so the video overlay must be
            // hidden explicitly.
            holder.videoLay.setVisibility(View.GONE);
            Glide.with(context)
                    .load(mapList.get(position).getPath())
                    .into(holder.chooseImageVideoImage);
        }

        // The mark is set from the flag on every bind so a recycled holder does not show the
        // previous item's state.
        if (mapList.get(position).getIschack().equals("0")) {
            holder.chooseImageVideoCheck.setImageResource(R.mipmap.weixuanzhong_icon);
        } else {
            holder.chooseImageVideoCheck.setImageResource(R.mipmap.xuanzhong_icon);
        }
        holder.imageVideoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video longer than 10000 ms, such as 12500, only shows a toast and is never
                // selected; exactly 10000 is allowed. For images the && stops after the type
                // check, so their empty time is never parsed.
                if (mapList.get(position).getType().equals("video") && Long.parseLong(mapList.get(position).getTime()) > (10 * 1000)) {
                    ToastUtils.showToast("视频时长最长10s");
                } else {
                    if (mapList.get(position).getIschack().equals("0")) {
                        // The cap is checked only when selecting. Deselecting is always allowed.
                        if (isChackItem.size() == 9) {
                            ToastUtils.showToast("最多选择9张");
                            return;
                        }
                        mapList.get(position).setIschack("1");
                        holder.chooseImageVideoCheck.setImageResource(R.mipmap.xuanzhong_icon);
                        isChackItem.add(position + "");
                    } else {
                        mapList.get(position).setIschack("0");
                        holder.chooseImageVideoCheck.setImageResource(R.mipmap.weixuanzhong_icon);
                        // remove(Object) drops the matching string, such as "7", not the element
                        // at index 7.
                        isChackItem.remove(position + "");
                    }
                    // This needs setOnItemOnClickListener to have been called first. The listener
                    // receives this same list instance.
                    onItemOnClickListener.OnItemClick(isChackItem);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mapList.size();
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void OnItemClick(List<String> isChackItem);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chooseImageVideoImage)
        ImageView chooseImageVideoImage;
        @BindView(R.id.videoTime)
        TextView videoTime;
        @BindView(R.id.videoLay)
        RelativeLayout videoLay;
        @BindView(R.id.chooseImageVideoCheck)
        ImageView chooseImageVideoCheck;
        @BindView(R.id.imageVideoLay)
        RelativeLayout imageVideoLay;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated MyViewHolder binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
