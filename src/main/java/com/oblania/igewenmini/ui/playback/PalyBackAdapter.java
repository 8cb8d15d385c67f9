/*
 * Shows the playback list as colored rows and, in edit mode, lets the user tick rows for deletion.
 * The screen calls setData with the fetched records and editList to switch modes. Each bind fills
 * the row from its record, picks one of four styles by position, and shows a tick image only in
 * edit mode. A click either opens the record through the listener or toggles the row in mapList, a
 * list of grade/userid maps, then hands that same list object to the listener. Selection is
 * matched by value, not by position, through selectedIndex.
 */
package com.oblania.igewenmini.ui.playback;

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
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PalyBackAdapter extends RecyclerView.Adapter<PalyBackAdapter.MyViewHolder> {
    Context context;
    List<PlaybackBean.DataBean> dataBeanList;
    ClassLayOnClickListener classLayOnClickListener;
    /**
     * When true, rows show the tick image and clicks toggle selection instead of opening the
     * record.
     */
    boolean isEditList = false;
    /**
     * Selected rows, each a map with keys grade and userid; shared by reference with whoever
     * receives getPositions.
     */
    List<Map<String, String>> mapList;
    public PalyBackAdapter(Context context) {
        this.context = context;
        mapList = new ArrayList<>();
        this.dataBeanList = new ArrayList<>();
    }

    public void editList(boolean isEditList) {
        // Switching mode drops the selection by replacing mapList with a new list, so a reference
        // handed out earlier through getPositions keeps its old contents.
        this.isEditList = isEditList;
        mapList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setData(List<PlaybackBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, so any holder of the same reference sees it empty too.
     */
    public void selectClearList() {
        mapList.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_playbacklist, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each field is read from the record at this position; Glide loads headimg asynchronously
        // into the circular image.
        Glide.with(context).load(dataBeanList.get(position).headimg).into(holder.tUserPic);
        holder.tUserName.setText(dataBeanList.get(position).username);
        holder.tUserGrade.setText(dataBeanList.get(position).grade);
        holder.className.setText(dataBeanList.get(position).subject);

        // The style follows the position: the four styles repeat every four rows, so a row bound
        // again, for example after scrolling, keeps its style.
        switch (position % 4) {
            case 0:
                holder.playBackLay.setBackground(context.getResources().getDrawable(R.drawable.jianbian_hongse));
                holder.tUserName.setTextColor(context.getResources().getColor(R.color.c_FFBEBE));
                holder.tUserGrade.setTextColor(context.getResources().getColor(R.color.c_FFBEBE));
                break;
            case 1:
                holder.playBackLay.setBackground(context.getResources().getDrawable(R.drawable.jianbian_huangse));
                holder.tUserName.setTextColor(context.getResources().getColor(R.color.c_kejain));
                holder.tUserGrade.setTextColor(context.getResources().getColor(R.color.c_kejain));
                break;
            case 2:
                holder.playBackLay.setBackground(context.getResources().getDrawable(R.drawable.jianbian_lanse));
                holder.tUserName.setTextColor(context.getResources().getColor(R.color.c_B8CEFF));
                holder.tUserGrade.setTextColor(context.getResources().getColor(R.color.c_B8CEFF));
                break;
            case 3:
                holder.playBackLay.setBackground(context.getResources().getDrawable(R.drawable.jianbian_lvse));
                holder.tUserName.setTextColor(context.getResources().getColor(R.color.c_B5FFAD));
                holder.tUserGrade.setTextColor(context.getResources().getColor(R.color.c_B5FFAD));
                break;
        }

        //设置点击事件
        if (isEditList) {
            holder.classSelectType.setVisibility(View.VISIBLE);
            // The tick is worked out again from mapList on every bind, since recycled holders keep
            // the image of their previous row.
            if (selectedIndex(position) != -1) {
                holder.classSelectType.setImageResource(R.mipmap.yonghuduan_kechenghuifang_bianji_yixuan);
            } else {
                holder.classSelectType.setImageResource(R.mipmap.yonghuduan_kechenghuifang_bianji_weixuan);

            }
        } else {
            holder.classSelectType.setVisibility(View.GONE);
        }
        holder.playBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any click, since both branches call it.
                if (isEditList) {
                    if (selectedIndex(position) != -1) {
                        // selectedIndex returns a list index, so this removes the matching map by
                        // its position in mapList.
                        mapList.remove(selectedIndex(position));
                        holder.classSelectType.setImageResource(R.mipmap.yonghuduan_kechenghuifang_bianji_weixuan);

                    } else {
                        // New selection: store a map with the same two keys selectedIndex builds,
                        // so later lookups find it.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("grade", dataBeanList.get(position).grade);
                        map.put("userid", dataBeanList.get(position).id);
                        mapList.add(map);
                        holder.classSelectType.setImageResource(R.mipmap.yonghuduan_kechenghuifang_bianji_yixuan);
                    }
                    // Passes the list itself, not a copy, after every toggle.
                    classLayOnClickListener.getPositions(mapList);
                } else {
                    classLayOnClickListener.onClick(dataBeanList.get(position));
                }
            }
        });
    }

    //查找该条目在已选列表中的位置
    private int selectedIndex(int position) {
        // A fresh map equals a stored one when both keys and values match, because HashMap
        // equality compares entries. For a row with grade "3" and id "42", {grade=3, userid=42} is
        // found at its index in mapList, else -1. Two rows with the same grade and id therefore
        // share one selection entry.
        Map<String, String> map = new HashMap<String, String>();
        map.put("grade", dataBeanList.get(position).grade);
        map.put("userid", dataBeanList.get(position).id);
        return mapList.indexOf(map);
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tUserPic)
        CircleImageView tUserPic;
        @BindView(R.id.tUserName)
        TextView tUserName;
        @BindView(R.id.tUserGrade)
        TextView tUserGrade;
        @BindView(R.id.className)
        TextView className;
        @BindView(R.id.playBackLay)
        RelativeLayout playBackLay;
        @BindView(R.id.classSelectType)
        ImageView classSelectType;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setClassLayOnClickListener(ClassLayOnClickListener classLayOnClickListener) {
        this.classLayOnClickListener = classLayOnClickListener;
    }

    /**
     * Implemented by the screen: onClick opens a record outside edit mode, and getPositions
     * receives the selection after each toggle.
     */
    public interface ClassLayOnClickListener {
        void onClick(PlaybackBean.DataBean dataBean); //详情

        void getPositions(List<Map<String, String>> mapList); //需要删除的条目列表
    }
}
