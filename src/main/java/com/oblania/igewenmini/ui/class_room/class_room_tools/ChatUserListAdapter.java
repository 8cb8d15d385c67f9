/*
 * RecyclerView adapter for the chat room member list; each row shows a member's nickname, avatar
 * and an online or offline label. setListData replaces the member list as a whole. Online status
 * comes from a separate list of account ids that userJoin and userLeave keep up to date. A row
 * reads online only when its member's account is in that id list.
 */
package com.oblania.igewenmini.ui.class_room.class_room_tools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.weight.CircleImageView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.List;

public class ChatUserListAdapter extends RecyclerView.Adapter<ChatUserListAdapter.ViewHolder> {
    Context context;
    List<ChatRoomMember> result;//聊天室成员列表
    /**
     * Starts empty, so every member shows offline until a join event adds its account.
     */
    List<String> onLineIds;//聊天室在线成员ids
    public ChatUserListAdapter(Context context) {
        this.context = context;
        this.result = new ArrayList<>();
        this.onLineIds = new ArrayList<>();
    }

    public void setListData(List<ChatRoomMember> result) {
        // Keeps the caller's list reference itself and redraws every row.
        this.result = result;
        notifyDataSetChanged();
    }
    public  void userJoin(String account){
        // Joining twice still leaves a single entry, so one leave is enough to mark the user
        // offline.
        if (!onLineIds.contains(account)){
            onLineIds.add(account);
        }
        notifyDataSetChanged();
    }
    public void userLeave(String account){
        // A leave for an account that is not in the list changes nothing, but the rows are still
        // redrawn.
        if (onLineIds.contains(account)){
            onLineIds.remove(onLineIds.indexOf(account));
        }
        notifyDataSetChanged();
    }


    @Override
    public ChatUserListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_room_chat_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChatUserListAdapter.ViewHolder holder, int position) {
        holder.userNanme.setText(result.get(position).getNick());
        Glide.with(context).load(result.get(position).getAvatar()).into(holder.userPic);
        if (onLineIds.contains(result.get(position).getAccount())){
            holder.userOnlineType.setText("在线");
        }
        else
            holder.userOnlineType.setText("离线");
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userPic)
        CircleImageView userPic;
        @BindView(R.id.userNanme)
        TextView userNanme;
        @BindView(R.id.userOnlineType)
        TextView userOnlineType;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
