/*
 * RecyclerView adapter that shows the class chat as one row per message, with the sender label and
 * the text content. addData swaps in the caller's whole list instead of appending, then redraws
 * every row, so the rows always show the list most recently passed.
 */
package com.oblania.igewenmini.ui.class_room;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.oblania.igewenmini.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂聊天: 每条消息一行 (发送人: 内容)
 */
public class ChatMgsListAdapter extends RecyclerView.Adapter<ChatMgsListAdapter.ViewHolder> {
    private Context context;
    private List<ChatRoomMessage> messages = new ArrayList<>();

    public ChatMgsListAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<ChatRoomMessage> messages) {
        // Keeps a reference to the given list, so any change the caller makes to it appears after
        // the next notify.
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_room_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatRoomMessage message = messages.get(position);
        // A null or empty sender nickname falls back to the fixed label "我"; a non-empty nick such
        // as "Ann" renders as "Ann:".
        String sender = message.getFromNick() != null && !message.getFromNick().isEmpty() ? message.getFromNick() : "我";
        holder.roomMsgSender.setText(sender + ":");
        holder.roomMsgContent.setText(message.getContent());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView roomMsgSender, roomMsgContent;

        ViewHolder(View view) {
            super(view);
            roomMsgSender = (TextView) view.findViewById(R.id.roomMsgSender);
            roomMsgContent = (TextView) view.findViewById(R.id.roomMsgContent);
        }
    }
}
