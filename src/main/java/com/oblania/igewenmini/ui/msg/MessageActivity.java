/*
 * Lists the user's recent chat sessions and opens the chat page for a tapped one. Each time the
 * page resumes, it asks the messaging SDK for recent contacts, replaces the shared list with the
 * result, switches between the list and an empty-state image, and redraws. The inline adapter
 * reads rows from that list. It shows the contact id first, then swaps in the display name once
 * the user-info lookup answers, and it summarises the last message with content. The back arrow
 * closes the page.
 */
package com.oblania.igewenmini.ui.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.ui.chat.ChatActivity;
import com.oblania.igewenmini.utils.TimeUtils;
import com.oblania.igewenmini.utils.nimutils.NumUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: 最近会话, 最新的在前; 点击进入聊天
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    ImageView imageBack;
    TextView textTitle;
    RecyclerView messageRecyclerView;
    ImageView messageTipImage;
    /**
     * Replaced as a whole in onResume and never edited in place. The adapter reads it by position,
     * so each replacement is followed by notifyDataSetChanged.
     */
    List<RecentContact> recentContacts = new ArrayList<>();
    RecyclerView.Adapter<RecentViewHolder> adapter = new RecyclerView.Adapter<RecentViewHolder>() {
        @Override
        public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecentViewHolder(LayoutInflater.from(MessageActivity.this).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecentViewHolder holder, int position) {
            final RecentContact recentContact = recentContacts.get(position);
            // The account id is shown right away, so the row is not blank while the name lookup is
            // pending.
            holder.messageName.setText(recentContact.getContactId());
            NumUserInfo.getInstance().getNimUserInfoL(recentContact.getContactId(), new NumUserInfo.UserInfoListener() {
                @Override
                public void users(NimUserInfo nimUserInfo) {
                    // Only accepts an answer whose account matches the contact this bind asked
                    // about.
                    if (nimUserInfo.getAccount().equals(recentContact.getContactId())) {
                        holder.messageName.setText(nimUserInfo.getName());
                    }
                }
            });
            holder.messageContent.setText(content(recentContact));
            // The last message time is passed to TimeUtils.getTime03 as the decimal string of its
            // numeric value.
            holder.messageTime.setText(TimeUtils.getTime03(recentContact.getTime() + ""));
            // The badge is hidden when the unread count is 0; with 3 unread, it shows and reads 3.
            holder.messageUnread.setVisibility(recentContact.getUnreadCount() == 0 ? View.GONE : View.VISIBLE);
            holder.messageUnread.setText("" + recentContact.getUnreadCount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ChatActivity gets the contact id under accid and the session type under
                    // sessionTypeEnum.
                    startActivity(new Intent(MessageActivity.this, ChatActivity.class)
                            .putExtra("accid", recentContact.getContactId())
                            .putExtra("sessionTypeEnum", recentContact.getSessionType()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return recentContacts.size();
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void initView() {
        imageBack = (ImageView) findViewById(R.id.imageBack);
        textTitle = (TextView) findViewById(R.id.textTitle);
        messageRecyclerView = (RecyclerView) findViewById(R.id.messageRecyclerView);
        messageTipImage = (ImageView) findViewById(R.id.messageTipImage);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        textTitle.setText("消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从聊天返回时未读数已变, 每次回到本页都重新获取
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // Code 200 is the success result. Any other code leaves an empty list, which shows
                // the empty-state image in place of the list.
                recentContacts = code == 200 ? result : new ArrayList<RecentContact>();
                messageTipImage.setVisibility(recentContacts.isEmpty() ? View.VISIBLE : View.GONE);
                messageRecyclerView.setVisibility(recentContacts.isEmpty() ? View.GONE : View.VISIBLE);
                // Redraws after the swap, so rows are bound from the new list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageBack) {
            finish();
        }
    }

    /**
     * Turns a session's last message into row text. Image, audio, video and custom messages become
     * fixed bracketed labels, with custom shown as a course invitation; every other type shows the
     * message's own content.
     */
    private static String content(RecentContact recentContact) {
        switch (recentContact.getMsgType()) {
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case video:
                return "[视频]";
            case custom:
                return "[课程邀请]";
            default:
                return recentContact.getContent();
        }
    }

    static class RecentViewHolder extends RecyclerView.ViewHolder {
        TextView messageName, messageContent, messageTime, messageUnread;

        RecentViewHolder(View view) {
            super(view);
            messageName = (TextView) view.findViewById(R.id.messageName);
            messageContent = (TextView) view.findViewById(R.id.messageContent);
            messageTime = (TextView) view.findViewById(R.id.messageTime);
            messageUnread = (TextView) view.findViewById(R.id.messageUnread);
        }
    }
}
