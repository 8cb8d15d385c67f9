package com.oblania.igewenmini.ui.class_room;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

// TODO(issue 6): one row per room message.
public class ChatMgsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ChatMgsListAdapter(Context context) {
    }

    public void addData(List<ChatRoomMessage> messages) {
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
