/*
 * Renders teacher entries as list rows, each with an avatar, a name, grade and subject, and a chat
 * icon. TeacherActivity passes each non-empty result to setData, which swaps the list and redraws
 * the rows. A tap on a row's chat icon opens ChatActivity for that teacher as a one-to-one
 * session.
 */
package com.oblania.igewenmini.ui.teacher;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.TeacherBean;
import com.oblania.igewenmini.ui.chat.ChatActivity;
import com.oblania.igewenmini.weight.CircleImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.ViewHolder>
{
    Context context;
    List<TeacherBean.DataBean> teacherBeans;

    public TeacherAdapter(Context context)
    {
        this.context = context;
        // Starts empty so that getItemCount returns 0 before the first setData.
        teacherBeans = new ArrayList<>();

    }


    public void setData(List<TeacherBean.DataBean> teacherBeans)
    {
        // The caller's list is kept by reference, not copied, so later changes to it show up at
        // the next redraw.
        this.teacherBeans = teacherBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View         view       = LayoutInflater.from(context).inflate(R.layout.item_teacher, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        holder.tUserName.setText(teacherBeans.get(position).username);
        // Grade and subject share one line, separated by four spaces.
        holder.tUserType.setText(teacherBeans.get(position).grade + "    " + teacherBeans.get(position).subject);
        // Glide loads the headimg value into the round avatar view.
        Glide.with(context).load(teacherBeans.get(position).headimg).into(holder.tUserPic);

        holder.chatImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is captured when the row is bound, and setData's
                // notifyDataSetChanged rebinds the rows so it follows a new list. The accid extra
                // picks the chat partner.
                context.startActivity(new Intent(context, ChatActivity.class)
                            .putExtra("accid", teacherBeans.get(position).accid)
                            .putExtra("sessionTypeEnum", SessionTypeEnum.P2P));
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return teacherBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tUserPic)
        CircleImageView tUserPic;
        @BindView(R.id.tUserName)
        TextView        tUserName;
        @BindView(R.id.tUserType)
        TextView        tUserType;
        @BindView(R.id.chatImage)
        ImageView       chatImage;

        ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
