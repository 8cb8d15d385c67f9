/*
 * Shows the user's courses as a list, one row per course, and opens the classroom page for a
 * tapped row. The hosting screen hands in rows with setData, which replaces the list, or
 * addMoreData, which appends to it; both redraw the whole list. Each bind fills a row's texts and
 * avatar from one course entry and attaches a click that carries that entry's room id and title.
 */
package com.oblania.igewenmini.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.MainClassBean;
import com.oblania.igewenmini.ui.class_room.ClassRoomActivity;
import com.oblania.igewenmini.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程: 每门课一行, 点击进入课堂
 */
public class MainRecyclerViewAdapter extends RecyclerView.Adapter<MainRecyclerViewAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setData stores the caller's list
     * reference itself, and addMoreData then appends into that same list.
     */
    private List<MainClassBean.DataBean> dataBeen = new ArrayList<>();

    public MainRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MainClassBean.DataBean> dataBeen) {
        this.dataBeen = dataBeen;
        notifyDataSetChanged();
    }

    public void addMoreData(List<MainClassBean.DataBean> dataBeen) {
        this.dataBeen.addAll(dataBeen);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached (false), because
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MainClassBean.DataBean dataBean = dataBeen.get(position);
        holder.mainClassTitle.setText(dataBean.title);
        // Subject and grade share one line, separated by four spaces.
        holder.mainClassSubject.setText(dataBean.subject + "    " + dataBean.grade);
        holder.mainClassTeacher.setText(dataBean.username);
        // Builds one line: start date, 至, end date, then four spaces, then showtime and ltime
        // separated by a single space.
        holder.mainClassTime.setText(dataBean.startdate + " 至 " + dataBean.enddate + "    " + dataBean.showtime + " " + dataBean.ltime);
        // The avatar falls back to the userpic drawable when loading headimg fails.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.drawable.userpic))
                .load(dataBean.headimg).into(holder.mainClassPic);
        // A new listener is set on every bind and replaces the one from the row's previous entry,
        // so a recycled row opens the course it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClassRoomActivity receives the room id under classRoomId and the course title
                // under title.
                context.startActivity(new Intent(context, ClassRoomActivity.class)
                        .putExtra("classRoomId", dataBean.roomid)
                        .putExtra("title", dataBean.title));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mainClassTitle, mainClassSubject, mainClassTeacher, mainClassTime;
        CircleImageView mainClassPic;

        ViewHolder(View view) {
            super(view);
            mainClassTitle = (TextView) view.findViewById(R.id.mainClassTitle);
            mainClassSubject = (TextView) view.findViewById(R.id.mainClassSubject);
            mainClassTeacher = (TextView) view.findViewById(R.id.mainClassTeacher);
            mainClassTime = (TextView) view.findViewById(R.id.mainClassTime);
            mainClassPic = (CircleImageView) view.findViewById(R.id.mainClassPic);
        }
    }
}
