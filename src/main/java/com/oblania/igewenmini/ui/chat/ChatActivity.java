/*
 * Chat screen for one NIM session. It takes the session id and session type from the launching
 * intent or an offline notification payload, passes them to ChatPresenter, and draws what the
 * presenter reports through the Ichat callbacks into ChatAdapter. Input arrives as text with emoji
 * from FaceFragment, recorded audio from AudioRecorderButton, or media from two picker activities
 * whose results go back to the presenter. While resumed, the session is marked as MsgService's
 * chatting account. The hooks depend on order: getIntents before initView, which builds the
 * presenter, and initView before initData, which uses the adapter and layout manager.
 */
package com.oblania.igewenmini.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.ui.chat.tools.ChooseImageVideoActivity;
import com.oblania.igewenmini.ui.chat.tools.ShortVideoActivity;
import com.oblania.igewenmini.utils.AppUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.emoji.Emoji;
import com.oblania.igewenmini.utils.emoji.FaceFragment;
import com.oblania.igewenmini.weight.AudioRecorderview.AudioRecorderButton;
import com.oblania.igewenmini.weight.ChatRecyclerView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements Ichat, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,ChatRecyclerView.OnSizeChangedLisener, AudioRecorderButton.AudioFinishRecorderListener, View.OnTouchListener, FaceFragment.OnEmojiClickListener {
    /**
     * The bound view fields are package-private because ChatActivity_ViewBinding, in the same
     * package, assigns them directly.
     */
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.chatRecyclerView)
    ChatRecyclerView chatRecyclerView;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout chatSwipeRefreshLayout;
    @BindView(R.id.showAudioImage)
    ImageView showAudioImage;
    @BindView(R.id.showTextImage)
    ImageView showTextImage;
    @BindView(R.id.sendTextLay)
    LinearLayout sendTextLay;
    @BindView(R.id.sendAudioText)
    AudioRecorderButton sendAudioText;
    @BindView(R.id.showEmojiImage)
    ImageView showEmojiImage;
    @BindView(R.id.showMoreImage)
    ImageView showMoreImage;
    @BindView(R.id.sendText)
    TextView sendText;
    @BindView(R.id.chatEmojicons)
    FrameLayout chatEmojicons;
    @BindView(R.id.moerLay)
    LinearLayout moerLay;
    @BindView(R.id.textMsgEdit)
    EditText textMsgEdit;
    @BindView(R.id.msgPhoto)
    TextView msgPhoto;
    @BindView(R.id.msgPicture)
    TextView msgPicture;
    @BindView(R.id.chatSendMsgLay)
    LinearLayout chatSendMsgLay;


    /**
     * Created in initView from accid and sessionTypeEnum. All loading and sending goes through it.
     */
    ChatPresenter chatPresenter;


    ChatAdapter chatAdapter;
    /**
     * Session id used for presenter calls and for setChattingAccount. It is set once in
     * getIntents.
     */
    String accid;
    /**
     * Session type matching accid. It comes from the same intent extra or notification message as
     * accid, so the two always describe one session.
     */
    SessionTypeEnum sessionTypeEnum;

    /**
     * Kept as a field so the Ichat callbacks and onSize can scroll. It is a LinearLayoutManager.
     */
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void getIntents() {
        accid = getIntent().getStringExtra("accid");
        sessionTypeEnum = (SessionTypeEnum) getIntent().getSerializableExtra("sessionTypeEnum");
        if (accid == null || sessionTypeEnum == null) {
            //判断是否为离线通知 通知进入聊天页面
            ArrayList<IMMessage> imMessage = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            sessionTypeEnum = imMessage.get(0).getSessionType();
            accid = imMessage.get(0).getSessionId();
        }
    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
        showAudioImage.setOnClickListener(this);
        showTextImage.setOnClickListener(this);
        sendAudioText.setOnClickListener(this);
        showEmojiImage.setOnClickListener(this);
        showMoreImage.setOnClickListener(this);
        sendText.setOnClickListener(this);
        msgPhoto.setOnClickListener(this);
        msgPicture.setOnClickListener(this);
        chatSwipeRefreshLayout.setOnRefreshListener(this);
        chatRecyclerView.setOnSizeChangedLisener(this);
        sendAudioText.setAudioFinishRecorderListener(this);
        textMsgEdit.setOnTouchListener(this);
    }

    @Override
    protected void initView() {
        chatPresenter = new ChatPresenter(accid, sessionTypeEnum, this);

        layoutManager = new LinearLayoutManager(this);
        chatAdapter = new ChatAdapter(this);
    }

    @Override
    protected void initData() {
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
        chatPresenter.getUserInfo();
        chatPresenter.queryMessageList();
        chatPresenter.observeReceiveMessage();
        chatPresenter.monitorEditInput(textMsgEdit);
        setEmojiconFragment();
        // The spinner stays on until getMsg, getMoreMsg or getMsgComplete turns it off.
        chatSwipeRefreshLayout.setRefreshing(true);

    }


    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(accid, sessionTypeEnum);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void getUserInfo(NimUserInfo nimUserInfo) {
        chatAdapter.setUserPic(nimUserInfo.getAvatar());
        textTitle.setText(nimUserInfo.getName());
    }

    @Override
    public void isSystemAccount() {
        chatSendMsgLay.setVisibility(View.GONE);
    }

    @Override
    public void getMsg(List<IMMessage> result) {
        chatAdapter.setData(result);
        layoutManager.scrollToPosition(chatAdapter.getItemCount() - 1);
        chatSwipeRefreshLayout.setRefreshing(false);


    }

    @Override
    public void getMoreMsg(List<IMMessage> result) {
        int index = result.size();
        chatAdapter.setMoreData(result);
        chatSwipeRefreshLayout.setRefreshing(false);
        LogUtils.e("-----------", "消息总数" + chatAdapter.getItemCount() + "  滚动到第几位:" + index);
        layoutManager.scrollToPosition(index);

    }

    @Override
    public void getMsgComplete() {
        chatSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFinish(float seconds, String filePath) {
        chatPresenter.sendAudioMessage(new File(filePath), seconds * 1000);
    }

    @Override
    public void sendTexrMsg() {
        showMoreImage.setVisibility(View.GONE);
        sendText.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendTexrMsgNo() {
        showMoreImage.setVisibility(View.VISIBLE);
        sendText.setVisibility(View.GONE);
    }

    @Override
    public void sendMsg(IMMessage imMessage) {
        textMsgEdit.setText("");
        chatAdapter.addNewData(imMessage);
        layoutManager.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void sendMsgSucceed(IMMessage imMessage) {
        // Sets the final status on the message and hands it to disposeIMMessage. The failure and
        // exception paths below do the same with fail.
        imMessage.setStatus(MsgStatusEnum.success);
        chatAdapter.disposeIMMessage(imMessage);
    }

    @Override
    public void sendMsgFailed(IMMessage imMessage) {
        imMessage.setStatus(MsgStatusEnum.fail);
        chatAdapter.disposeIMMessage(imMessage);
    }

    @Override
    public void sendMsgException(IMMessage imMessage) {
        imMessage.setStatus(MsgStatusEnum.fail);
        chatAdapter.disposeIMMessage(imMessage);
    }

    @Override
    public void onRefresh() {
        chatPresenter.getMoreMessage(chatAdapter.getFristMsg());
    }

    @Override
    public void onSize() {
        layoutManager.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        moerLay.setVisibility(View.GONE);
        chatEmojicons.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.showAudioImage:
                // Voice mode. It hides the keyboard, both panels and the text row, and restores
                // the more button, since the send button only belongs to the text row.
                showAudioImage.setVisibility(View.GONE);
                sendAudioText.setVisibility(View.VISIBLE);
                showTextImage.setVisibility(View.VISIBLE);
                AppUtils.GoneKeyView(this);
                chatEmojicons.setVisibility(View.GONE);
                moerLay.setVisibility(View.GONE);
                showMoreImage.setVisibility(View.VISIBLE);
                sendText.setVisibility(View.GONE);
                sendTextLay.setVisibility(View.GONE);
                break;
            case R.id.showTextImage:
                // Back to text mode. Both panels close, and the keyboard is not opened here.
                showTextImage.setVisibility(View.GONE);
                moerLay.setVisibility(View.GONE);
                chatEmojicons.setVisibility(View.GONE);
                sendTextLay.setVisibility(View.VISIBLE);
                showAudioImage.setVisibility(View.VISIBLE);
                sendAudioText.setVisibility(View.GONE);

                break;
            case R.id.showEmojiImage:
                // Toggles the emoji panel and forces text mode, since emoji are inserted into the
                // text box. The keyboard is hidden so the panel takes its place.
                chatEmojicons.setVisibility(chatEmojicons.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                showTextImage.setVisibility(View.GONE);
                showAudioImage.setVisibility(View.VISIBLE);
                sendTextLay.setVisibility(View.VISIBLE);
                sendAudioText.setVisibility(View.GONE);
                moerLay.setVisibility(View.GONE);
                AppUtils.GoneKeyView(this);

                break;
            case R.id.showMoreImage:
                // Toggles the more panel, closing the emoji panel and the keyboard.
                moerLay.setVisibility(moerLay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                chatEmojicons.setVisibility(View.GONE);
                AppUtils.GoneKeyView(this);
                break;
            case R.id.sendText:
                chatPresenter.sendTextMessage(textMsgEdit.getText().toString());
                break;
            case R.id.msgPhoto:
                // The two request codes tell the launches apart, and their results reach the
                // presenter through onActivityResult.
                startActivityForResult(new Intent(this, ShortVideoActivity.class),10010);
                break;
            case R.id.msgPicture:
                startActivityForResult(new Intent(this, ChooseImageVideoActivity.class),10011);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatPresenter.onActivityResult(requestCode,resultCode,data,this);
    }

    @Override
    protected void onDestroy() {
        chatPresenter.onDestroy();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionTypeEnum);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (moerLay.getVisibility() == View.VISIBLE) {
            moerLay.setVisibility(View.GONE);
        } else if (chatEmojicons.getVisibility() == View.VISIBLE) {
            chatEmojicons.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    //显示表情
    private void setEmojiconFragment() {
        FaceFragment faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.chatEmojicons, faceFragment).commit();
    }

    @Override
    public void onEmojiDelete() {
        String text = textMsgEdit.getText().toString();
        if (!text.isEmpty()) {
            if ("]".equals(text.substring(text.length() - 1, text.length()))) {
                int index = text.lastIndexOf("[");
                if (index == -1) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    textMsgEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    return;
                }
                textMsgEdit.getText().delete(index, text.length());
            } else {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                textMsgEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            }
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = textMsgEdit.getSelectionStart();
            Editable editable = textMsgEdit.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
