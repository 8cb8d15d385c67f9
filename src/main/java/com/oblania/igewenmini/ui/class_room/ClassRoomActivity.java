/*
 * Drives a live classroom screen that combines a shared drawing board, two video views, a one-line
 * chat strip with fuller chat lists, and an online user list. Lifecycle hooks bind views and
 * listeners, then hand the room id to a shared ClassRoomPresenter, which enters the room and calls
 * back through the IclassRoom methods here with messages, send results, member changes, the title
 * and pen colour. Click and touch handlers pass most actions to the presenter, while this class
 * keeps the screen state: which video is enlarged, the accumulated message list and bar
 * visibility. Switching orientation loads another layout, rebinds every view and listener,
 * restores drawing data and asks the other side to resync the board.
 */
package com.oblania.igewenmini.ui.class_room;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.ui.class_room.class_room_tools.ChatUserListAdapter;
import com.oblania.igewenmini.utils.AppUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.weight.doodle.DoodleView;
import com.oblania.igewenmini.weight.doodle.Transaction;
import com.oblania.igewenmini.weight.doodle.TransactionCenter;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassRoomActivity extends BaseActivity implements IclassRoom, View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Fetched from getInstance by room id, and fetched again the same way when the orientation is
     * switched.
     */
    ClassRoomPresenter classRoomPresenter;
    DoodleView doodleView;
    /**
     * Both come from the launching intent; title can later be replaced through setClassTitle.
     */
    String classRoomId, title;
    ImageView blackColorBi, blackColorImage;
    ImageView redColorImage, yellowColorImage, greenColorImage, blueColorImage, purpleColorImage;
    LinearLayout paletteLayout, baibanLay;

    //camera音视频显示
    AVChatSurfaceViewRenderer myAVChatSurfaceViewRenderer, myAVChatSurfaceViewRendererBig,
            tAVChatSurfaceViewRenderer;
    ImageView cameraRotate, cameraOffImage, roomSet, blackColorWithdraw, screenSwitchImage;
    View zanweiView;

    //直播课件
    ImageView coursewareDownload;
    TextView kejainPage;
    ImageView zanwei01, zanwei02;

    TextView onlineNumText, classRoomTitle, roomChatMsg;
    ImageView showSendImage;
    EditText snedText;
    TextView sendMsg;
    LinearLayout showMsgLay, sendMsgLay;
    RelativeLayout roomBottomLay, hengBack;

    //聊天内容的显示
    ProgressBar msgSendType;
    ImageView msgSendTypeFail;
    RelativeLayout msgType;
    /**
     * Every sent and received message in arrival order; both chat adapters are given this same
     * list, and nothing here ever removes from it.
     */
    List<ChatRoomMessage> chatRoomMessageList = new ArrayList<>();

    //白板和用户列表
    RadioButton roomBaiban, roomUserList;
    RadioGroup roomRadioGroup;
    RecyclerView roomChatRecyclerView, roomSendMsgList, userList;
    RecyclerView.LayoutManager layoutManager, layoutManager02, layoutManager03;
    /**
     * Two adapters over the same messages, one for roomChatRecyclerView and one for
     * roomSendMsgList.
     */
    ChatMgsListAdapter chatMgsListAdapter, chatMgsListAdapter02;
    ChatUserListAdapter chatUserListAdapter;
    LinearLayout userLay, chatMgsListBigLay;
    ImageView room02ChatImage;
    ImageView roomBack;

    @Override
    protected int getLayoutID() {
        // requestWindowFeature must run before any content view is added or Android throws, so it
        // is done while the layout id is fetched rather than after the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_class_room;
    }


    @Override
    protected void getIntents() {
        //常亮
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Full wake lock keeps the screen on during class; it is acquired only in onResume and
        // released only in onPause, so the two calls stay paired.
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        classRoomId = getIntent().getStringExtra("classRoomId");
        title = getIntent().getStringExtra("title");
        // Views are bound here, so setListener and initView, which dereference these fields, rely
        // on this having already run.
        findId();
    }

    /**
     * Rebinds every view field from whichever layout is current; the screen switch in onClick
     * calls it again after setContentView, so a view used elsewhere must be bound here to follow
     * the new layout. The radio group listener is attached here, not in setListener02, so that
     * call restores it too.
     */
    private void findId() {
        //初始化自定义view
        doodleView = (DoodleView) findViewById(R.id.doodle_view);
        zanweiView = findViewById(R.id.zanweiView);
        myAVChatSurfaceViewRenderer = (AVChatSurfaceViewRenderer) findViewById(R.id.myAVChatSurfaceViewRenderer);
        tAVChatSurfaceViewRenderer = (AVChatSurfaceViewRenderer) findViewById(R.id.tAVChatSurfaceViewRenderer);
        myAVChatSurfaceViewRendererBig = (AVChatSurfaceViewRenderer) findViewById(R.id.myAVChatSurfaceViewRendererBig);
        zanwei01 = (ImageView) findViewById(R.id.zanwei01);
        zanwei02 = (ImageView) findViewById(R.id.zanwei02);
        blackColorBi = (ImageView) findViewById(R.id.black_color_bi);
        blackColorImage = (ImageView) findViewById(R.id.black_color_image);
        redColorImage = (ImageView) findViewById(R.id.red_color_image);
        yellowColorImage = (ImageView) findViewById(R.id.yellow_color_image);
        greenColorImage = (ImageView) findViewById(R.id.green_color_image);
        blueColorImage = (ImageView) findViewById(R.id.blue_color_image);
        purpleColorImage = (ImageView) findViewById(R.id.purple_color_image);
        paletteLayout = (LinearLayout) findViewById(R.id.palette_layout);
        baibanLay = (LinearLayout) findViewById(R.id.baibanLay);
        cameraOffImage = (ImageView) findViewById(R.id.cameraOffImage);
        coursewareDownload = (ImageView) findViewById(R.id.coursewareDownload);
        cameraRotate = (ImageView) findViewById(R.id.cameraRotate);
        roomSet = (ImageView) findViewById(R.id.roomSet);
        roomTitleLay = (LinearLayout) findViewById(R.id.roomTitleLay);
        chatMgsListBigLay = (LinearLayout) findViewById(R.id.chatMgsListBigLay);
        blackColorWithdraw = (ImageView) findViewById(R.id.black_color_withdraw);
        kejainPage = (TextView) findViewById(R.id.kejainPage);
        onlineNumText = (TextView) findViewById(R.id.onlineNumText);
        classRoomTitle = (TextView) findViewById(R.id.classRoomTitle);
        roomChatMsg = (TextView) findViewById(R.id.roomChatMsg);
        showSendImage = (ImageView) findViewById(R.id.showSendImage);
        showMsgLay = (LinearLayout) findViewById(R.id.showMsgLay);
        userLay = (LinearLayout) findViewById(R.id.userLay);
        snedText = (EditText) findViewById(R.id.snedText);
        sendMsg = (TextView) findViewById(R.id.sendMsg);
        sendMsgLay = (LinearLayout) findViewById(R.id.sendMsgLay);
        roomBottomLay = (RelativeLayout) findViewById(R.id.roomBottomLay);
        hengBack = (RelativeLayout) findViewById(R.id.hengBack);
        msgSendType = (ProgressBar) findViewById(R.id.msgSendType);
        msgSendTypeFail = (ImageView) findViewById(R.id.msgSendTypeFail);
        msgType = (RelativeLayout) findViewById(R.id.msgType);
        screenSwitchImage = (ImageView) findViewById(R.id.screenSwitchImage);
        roomBack = (ImageView) findViewById(R.id.roomBack);
        roomBaiban = (RadioButton) findViewById(R.id.roomBaiban);
        roomUserList = (RadioButton) findViewById(R.id.roomUserList);
        roomRadioGroup = (RadioGroup) findViewById(R.id.roomRadioGroup);
        roomChatRecyclerView = (RecyclerView) findViewById(R.id.roomChatRecyclerView);
        roomSendMsgList = (RecyclerView) findViewById(R.id.roomSendMsgList);
        userList = (RecyclerView) findViewById(R.id.userList);
        room02ChatImage = (ImageView) findViewById(R.id.room02ChatImage);
        roomRadioGroup.setOnCheckedChangeListener(this);
        // Reapplies the latest title, including one received through setClassTitle, each time the
        // views are rebound.
        classRoomTitle.setText(title);
    }

    @Override
    protected void setListener() {
        setListener02();
    }

    /**
     * Makes this activity the click listener of every clickable view and the touch listener of the
     * drawing board; it is rerun after an orientation switch because the newly inflated views
     * carry no listeners.
     */
    protected void setListener02() {
        myAVChatSurfaceViewRenderer.setOnClickListener(this);
        tAVChatSurfaceViewRenderer.setOnClickListener(this);
        myAVChatSurfaceViewRendererBig.setOnClickListener(this);
        coursewareDownload.setOnClickListener(this);
        zanwei01.setOnClickListener(this);
        zanwei02.setOnClickListener(this);
        blackColorBi.setOnClickListener(this);
        zanweiView.setOnClickListener(this);
        blackColorImage.setOnClickListener(this);
        hengBack.setOnClickListener(this);
        redColorImage.setOnClickListener(this);
        yellowColorImage.setOnClickListener(this);
        greenColorImage.setOnClickListener(this);
        blueColorImage.setOnClickListener(this);
        purpleColorImage.setOnClickListener(this);
        cameraRotate.setOnClickListener(this);
        cameraOffImage.setOnClickListener(this);
        roomSet.setOnClickListener(this);
        blackColorWithdraw.setOnClickListener(this);
        showSendImage.setOnClickListener(this);
        sendMsg.setOnClickListener(this);
        roomBack.setOnClickListener(this);
        screenSwitchImage.setOnClickListener(this);
        room02ChatImage.setOnClickListener(this);
        doodleView.setOnTouchListener(this);
    }


    @Override
    protected void initView() {
        // The activity is registered as the callback target before enterRoom, so results from
        // entering the room can reach the IclassRoom methods here.
        classRoomPresenter = ClassRoomPresenter.getInstance(classRoomId, this);
        classRoomPresenter.setIclassRoom(this);
        classRoomPresenter.enterRoom();

        //聊天显示的list
        chatMgsListAdapter = new ChatMgsListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        roomChatRecyclerView.setLayoutManager(layoutManager);
        roomChatRecyclerView.setAdapter(chatMgsListAdapter);

        //聊详情内容list
        chatMgsListAdapter02 = new ChatMgsListAdapter(this);
        layoutManager02 = new LinearLayoutManager(this);
        roomSendMsgList.setLayoutManager(layoutManager02);
        roomSendMsgList.setAdapter(chatMgsListAdapter02);

        //用户列表list
        chatUserListAdapter = new ChatUserListAdapter(this);
        layoutManager03 = new LinearLayoutManager(this);
        userList.setLayoutManager(layoutManager03);
        userList.setAdapter(chatUserListAdapter);
    }

    @Override
    protected void initData() {

    }


    @Override
    public DoodleView getDoodleView() {
        return doodleView;
    }

    @Override
    public AVChatSurfaceViewRenderer getMyAVChatSurfaceViewRenderer() {
        return myAVChatSurfaceViewRenderer;
    }

    @Override
    public AVChatSurfaceViewRenderer gettAVChatSurfaceViewRenderer() {
        return tAVChatSurfaceViewRenderer;
    }


    @Override
    public void setBlackColor(int color, int color02) {
        paletteLayout.setVisibility(View.GONE);
        blackColorBi.setImageResource(color02);
        doodleView.setPaintColor(color);
    }

    LinearLayout roomTitleLay;

    @Override
    public LinearLayout getRoomTitleLay() {
        return roomTitleLay;
    }

    @Override
    public TextView getKejianView() {
        return kejainPage;
    }

    @Override
    public TextView getOnlineNum() {
        return onlineNumText;
    }

    @Override
    public EditText getChatView() {
        return snedText;
    }

    @Override
    public void sendMsgComplete(ChatRoomMessage data) {
        //刚发送的信息
        chatRoomMessageList.add(data);
        //手机屏幕下方显示
        chatMgsListAdapter.addData(chatRoomMessageList);
        // Both adapters receive the whole accumulated list, not only the new message.
        chatMgsListAdapter02.addData(chatRoomMessageList);
        //滚到最底部
        layoutManager.scrollToPosition(chatMgsListAdapter.getItemCount() - 1);
        layoutManager02.scrollToPosition(chatMgsListAdapter02.getItemCount() - 1);

        //刚发送的那一条
        roomChatMsg.setText(data.getContent());
        //关闭发送布局
        sendMsgLay.setVisibility(View.GONE);
        //显示内容布局
        showMsgLay.setVisibility(View.VISIBLE);
        //显示发送中状态
        msgType.setVisibility(View.VISIBLE);
        // msgType holds the status icons: spinner visible means sending, fail icon visible means
        // failed, the whole group hidden means delivered.
        msgSendTypeFail.setVisibility(View.GONE);
        msgSendType.setVisibility(View.VISIBLE);
        snedText.setText("");
        // The bottom bar is forced visible so the sent text is seen even if a tap on the board had
        // hidden it.
        roomBottomLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendMsgSucceed(ChatRoomMessage data) {
        roomChatMsg.setText(data.getContent());
        msgType.setVisibility(View.GONE);
        msgSendTypeFail.setVisibility(View.GONE);
        msgSendType.setVisibility(View.GONE);
        snedText.setText("");
    }

    @Override
    public void sendMsgFailed(ChatRoomMessage data) {
        roomChatMsg.setText(data.getContent());
        msgType.setVisibility(View.VISIBLE);
        msgSendTypeFail.setVisibility(View.VISIBLE);
        msgSendType.setVisibility(View.GONE);
        snedText.setText("");
    }

    @Override
    public void getChatRoomMsg(List<ChatRoomMessage> messages) {
        // The whole batch is appended; messages must not be empty or get(size - 1) below throws.
        chatRoomMessageList.addAll(messages);
        //手机屏幕下方显示
        chatMgsListAdapter.addData(chatRoomMessageList);
        chatMgsListAdapter02.addData(chatRoomMessageList);
        //滚到最底部
        layoutManager.scrollToPosition(chatMgsListAdapter.getItemCount() - 1);
        layoutManager02.scrollToPosition(chatMgsListAdapter02.getItemCount() - 1);

        //最新收到的那一条
        roomBottomLay.setVisibility(View.VISIBLE);
        // Only the batch's last message goes in the one-line strip; earlier ones appear only in
        // the lists, and the send status is hidden because received messages carry none.
        roomChatMsg.setText(messages.get(messages.size() - 1).getContent());

        msgType.setVisibility(View.GONE);
        msgSendTypeFail.setVisibility(View.GONE);
        msgSendType.setVisibility(View.GONE);
    }

    @Override
    public void getOnLineUserList(List<ChatRoomMember> result) {
        // The user list is fully replaced here, while single accounts are added and removed
        // through userJoin and userLeave below.
        chatUserListAdapter.setListData(result);
    }

    @Override
    public void onUserJoined(String account) {
        chatUserListAdapter.userJoin(account);
    }

    @Override
    public void onUserLeave(String account) {
        chatUserListAdapter.userLeave(account);
    }

    @Override
    public void setClassTitle(String data) {
        title = data;
        classRoomTitle.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is acquired on every resume and released on every pause, keeping acquire
        // and release counts equal.
        classRoomPresenter.onResume();
        wakeLock.acquire();
    }


    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before the superclass teardown.
        classRoomPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity only leaves when the presenter
        // finishes it.
        classRoomPresenter.onBackPressed(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows either the baiban panel or the user list panel for the checked tab; any other id
        // leaves both unchanged.
        switch (checkedId) {
            case R.id.roomBaiban:
                baibanLay.setVisibility(View.VISIBLE);
                userLay.setVisibility(View.GONE);
                break;
            case R.id.roomUserList:
                baibanLay.setVisibility(View.GONE);
                userLay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Which video fills the big view: 1 for the local one, 2 for the remote one, 0 before either
     * has been enlarged; the restore case treats any value other than 1 as remote.
     */
    int isLocalSwitch;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //调色板切换
            case R.id.black_color_bi:
                // Toggles the palette; a chosen colour closes it again through setBlackColor.
                paletteLayout.setVisibility(paletteLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.black_color_image://黑色
                // The presenter receives the clicked swatch's view id, not a colour value.
                classRoomPresenter.setBlackColor(R.id.black_color_image);
                break;
            case R.id.red_color_image:
                classRoomPresenter.setBlackColor(R.id.red_color_image);
                break;
            case R.id.yellow_color_image:
                classRoomPresenter.setBlackColor(R.id.yellow_color_image);
                break;
            case R.id.green_color_image:
                classRoomPresenter.setBlackColor(R.id.green_color_image);
                break;
            case R.id.blue_color_image:
                classRoomPresenter.setBlackColor(R.id.blue_color_image);
                break;
            case R.id.purple_color_image:
                classRoomPresenter.setBlackColor(R.id.purple_color_image);
                break;
            case R.id.cameraRotate://摄像头反转
                classRoomPresenter.setCameraRotate();
                break;
            case R.id.cameraOffImage://关闭摄像头
                // The presenter returns the drawable id for the button's new state, which is shown
                // directly.
                cameraOffImage.setImageResource(classRoomPresenter.setSurfaceView());
                break;
            case R.id.roomSet://设置
                classRoomPresenter.showSetDialog();
                break;
            case R.id.black_color_withdraw:
                doodleView.paintBack();
                break;
            case R.id.coursewareDownload:
                try {
                    // A malformed stored courseware list or an entry without an id key ends here
                    // with a stack trace, and nothing is saved.
                    saveCourseware();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.zanwei01://放大
                //大屏幕显示的我的
                isLocalSwitch = 1;
                classRoomPresenter.setAVChatSurfaceBigShow(myAVChatSurfaceViewRenderer, myAVChatSurfaceViewRendererBig, true);
                doodleView.setVisibility(View.GONE);
                zanwei01.setVisibility(View.GONE);
                zanwei02.setVisibility(View.GONE);
                break;
            case R.id.zanwei02://放大
                isLocalSwitch = 2;
                //大屏幕显示的他的
                classRoomPresenter.setAVChatSurfaceBigShow(tAVChatSurfaceViewRenderer, myAVChatSurfaceViewRendererBig, false);
                doodleView.setVisibility(View.GONE);

                zanwei02.setVisibility(View.GONE);
                zanwei01.setVisibility(View.GONE);
                break;
            case R.id.myAVChatSurfaceViewRenderer://点一下放大我的
                isLocalSwitch = 1;
                //大屏幕显示的我的
                classRoomPresenter.setAVChatSurfaceBigShow(myAVChatSurfaceViewRenderer, myAVChatSurfaceViewRendererBig, true);
                doodleView.setVisibility(View.GONE);

                // Tapping a small video hides the other small video, whereas the enlarge buttons
                // hide both buttons instead.
                tAVChatSurfaceViewRenderer.setVisibility(View.GONE);
                break;
            case R.id.tAVChatSurfaceViewRenderer://点一下放大他的
                isLocalSwitch = 2;
                //大屏幕显示的他的
                classRoomPresenter.setAVChatSurfaceBigShow(tAVChatSurfaceViewRenderer, myAVChatSurfaceViewRendererBig, false);
                doodleView.setVisibility(View.GONE);

                myAVChatSurfaceViewRenderer.setVisibility(View.GONE);
                break;
            case R.id.myAVChatSurfaceViewRendererBig://点一下还原
                // Restores the board and gives the big view's stream back to the small view that
                // isLocalSwitch names; for example after tapping the remote video (2), the else
                // branch returns it to tAVChatSurfaceViewRenderer with false. Then both videos and
                // both buttons are shown.
                doodleView.setVisibility(View.VISIBLE);

                //大屏幕显示的我的
                if (isLocalSwitch == 1) {
                    classRoomPresenter.setAVChatSurfaceBigShow(myAVChatSurfaceViewRendererBig, myAVChatSurfaceViewRenderer, true);
                } else {
                    classRoomPresenter.setAVChatSurfaceBigShow(myAVChatSurfaceViewRendererBig, tAVChatSurfaceViewRenderer, false);
                }
                myAVChatSurfaceViewRenderer.setVisibility(View.VISIBLE);
                tAVChatSurfaceViewRenderer.setVisibility(View.VISIBLE);
                zanwei02.setVisibility(View.VISIBLE);
                zanwei01.setVisibility(View.VISIBLE);
                break;
            case R.id.showSendImage://点开发送
                // Opens the input bar and hides the one-line strip; sendMsgComplete reverses this
                // after a send.
                sendMsgLay.setVisibility(View.VISIBLE);
                showMsgLay.setVisibility(View.GONE);
                break;
            case R.id.sendMsg://发送消息
                // No text is passed; the presenter can reach the input field through getChatView.
                classRoomPresenter.sendMsg();
                break;
            case R.id.zanweiView://隐藏消息列表
                chatMgsListBigLay.setVisibility(View.GONE);
                break;
            case R.id.room02ChatImage://显示消息列表
                chatMgsListBigLay.setVisibility(View.VISIBLE);
                break;
            case R.id.hengBack://横屏返回
                classRoomPresenter.onBackPressed(this);
                break;
            case R.id.roomBack:
                classRoomPresenter.onBackPressed(this);
                break;
            case R.id.screenSwitchImage://切换屏幕
                // Hides the soft keyboard before the layout is replaced.
                AppUtils.GoneKeyView(this);
                classRoomPresenter = ClassRoomPresenter.getInstance(classRoomId, this);
                // Toggles on the requested orientation: anything but landscape, including an
                // unspecified start, moves to landscape with activity_class_room, and landscape
                // moves to portrait with activity_class_room02.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setContentView(R.layout.activity_class_room02);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setContentView(R.layout.activity_class_room);
                }

                // Drawing data is read from the old board before findId replaces doodleView with
                // the new layout's view, then written back with myResume; in the other order the
                // strokes would be read from the empty new board.
                Map<String, List<Transaction>> userData = doodleView.getUserData();
                findId();
                // Runs after findId so the presenter can reach the new views, and is told whether
                // the new layout is landscape.
                classRoomPresenter.initDoodleView(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                doodleView.myResume(userData);


                // Video streams and any courseware bitmap are reattached to the newly inflated
                // views.
                classRoomPresenter.setMyAVChat();
                classRoomPresenter.setTAVChat();
                if (classRoomPresenter.getBitMap() != null) {
                    doodleView.setImageView(classRoomPresenter.getBitMap());
                }

                //聊天显示的list
                layoutManager = new LinearLayoutManager(this);
                // Adapters are reused so messages and users survive the switch, but each new
                // RecyclerView gets a new layout manager, and the layoutManager fields are
                // replaced so later scrollToPosition calls reach the new lists.
                roomChatRecyclerView.setLayoutManager(layoutManager);
                roomChatRecyclerView.setAdapter(chatMgsListAdapter);

                //聊详情内容list
                layoutManager02 = new LinearLayoutManager(this);
                roomSendMsgList.setLayoutManager(layoutManager02);
                roomSendMsgList.setAdapter(chatMgsListAdapter02);

                //用户列表list
                layoutManager03 = new LinearLayoutManager(this);
                userList.setLayoutManager(layoutManager03);
                userList.setAdapter(chatUserListAdapter);

                // The newly inflated views have no listeners until this runs.
                setListener02();
                //请求对方同步画板
                List<Transaction> cache = new ArrayList<>(1);
                // Calls onNetWorkChange with false for this room, then sends one sync-request
                // transaction to the other account, asking it to resend its board.
                TransactionCenter.getInstance().onNetWorkChange(classRoomId, false);
                cache.add(new Transaction().makeSyncRequestTransaction());
                TransactionCenter.getInstance().sendToRemote(classRoomId, classRoomPresenter.tAccount(), cache);
                break;

        }
    }

    /**
     * Stores the current courseware as a JSON entry under the courseware prefix joined with the
     * saved phone value, so each stored phone value keeps its own list.
     */
    private void saveCourseware() throws JSONException {
        // No image paths from the presenter means nothing to store; only a toast is shown.
        if (classRoomPresenter.getImagesPath() == null) {
            ToastUtils.showToast("课件资源获取失败");
        } else {
            String data01 = SPUtils.getString(SPUtils.courseware + SPUtils.getString(SPUtils.phone));
            JSONArray jsonArray;
            // Stored text of length 0 or 1 counts as no list and a new array is started; for
            // example "[]" has length 2 and is parsed as an empty array.
            if (data01 != null && data01.length() > 1) {
                jsonArray = new JSONArray(data01);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Entries match by id alone; saving the same id again stops with a toast and
                    // leaves storage unchanged.
                    if (object.getString("id").equals(classRoomPresenter.getId())) {
                        ToastUtils.showToast("此课件已下载");
                        return;
                    }
                }
            } else {
                jsonArray = new JSONArray();
            }

            // Each entry holds the save time in milliseconds as a string, the id, the name and an
            // array of image paths in the presenter's order; the whole array is written back as
            // one string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("time", "" + System.currentTimeMillis());
            jsonObject.put("id", classRoomPresenter.getId());
            jsonObject.put("name", classRoomPresenter.getName());
            JSONArray jsonArray1 = new JSONArray();
            for (int i = 0; i < classRoomPresenter.getImagesPath().size(); i++) {
                jsonArray1.put(classRoomPresenter.getImagesPath().get(i));
            }
            jsonObject.put("imagePath", jsonArray1);
            jsonArray.put(jsonObject);
            LogUtils.e("!!!!!!!!!", jsonArray.toString());
            SPUtils.saveString(SPUtils.courseware + SPUtils.getString(SPUtils.phone), jsonArray.toString());
        }
    }

    /**
     * Finger-down position, kept between touch events to tell a tap from a stroke.
     */
    float down_x, down_y;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        // Returning true consumes the event so the board never sees it; returning false lets
        // DoodleView handle it as drawing input.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://获取按下时的坐标
                down_x = event.getX();
                down_y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float move_x = event.getX();
                float move_y = event.getY();
                //位移很小时不画, 标题栏和底栏在抬起时切换
                if (Math.abs(down_x - move_x) < 15 && Math.abs(down_y - move_y) < 15) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                float up_x = event.getX();
                float up_y = event.getY();
                //位移很小时判定为点击
                if (Math.abs(down_x - up_x) < 15 && Math.abs(down_y - up_y) < 15) {
                    roomTitleLay.setVisibility(roomTitleLay.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    // Reads roomTitleLay after it was toggled, so both bars end up hidden or both
                    // visible.
                    roomBottomLay.setVisibility(roomTitleLay.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
                    return true;
                }
                break;
        }
        return false;
    }

    //手机常亮
    PowerManager powerManager = null;
    /**
     * Both stay null until getIntents assigns them, so onResume and onPause rely on getIntents
     * having already run.
     */
    PowerManager.WakeLock wakeLock = null;

}
