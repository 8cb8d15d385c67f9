/*
 * Screen that lists one subject's recorded lessons and plays them in an embedded player. The
 * intent extras grade, subject and userid feed a presenter. Its getVideoBackData result arrives in
 * playDataOk, which starts the first video and fills the adapter; tapping a row then plays that
 * row's URL. An edit mode lets the user tick rows, and the presenter deletes their play URLs after
 * a confirmation dialog, reporting back through delSelectItemOk or delSelectItemcancel. Player
 * lifecycle calls follow the activity's own, and configuration changes flip a flag that decides
 * what Back does.
 */
package com.oblania.igewenmini.ui.playback.playback_details;

import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.ToastUtils;

/**
 * Description ：回放详情
 */
public class PlayBackDetailsActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PlayBackDetailsAdapter.OnItemClickListener, IPlayBackDetails {
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.playbackDetailRecyclerView)
    RecyclerView playbackDetailRecyclerView;
    @BindView(R.id.playbackDetailSwipeRefreshLayout)
    SwipeRefreshLayout playbackDetailSwipeRefreshLayout;
    @BindView(R.id.exo_play_context_id)
    VideoPlayerView exoPlayContextId;
    @BindView(R.id.playBackEdit)
    TextView playBackEdit;
    @BindView(R.id.playBackDel)
    TextView playBackDel;
    @BindView(R.id.playBackCancel)
    TextView playBackCancel;
    PlayBackDetailsPresenter playBackDetailsPresenter;
    PlayBackDetailsAdapter playBackDetailsAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Created in initView over exoPlayContextId; the lifecycle, configuration and back handlers
     * below all forward to it.
     */
    ManualPlayer exoPlayerManager;
    //年级
    String grade;
    //科目
    String subject;
    //userID
    String userid;

    String TAG= "PlayBackDetailsActivity" ;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_playback_detail;
    }

    @Override
    protected void getIntents() {
        // Each extra goes unchanged to the presenter in initView, so this must run first; a
        // missing extra leaves its field null.
        grade = getIntent().getStringExtra("grade");
        subject = getIntent().getStringExtra("subject");
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
        playBackEdit.setOnClickListener(this);
        playBackDel.setOnClickListener(this);
        playBackCancel.setOnClickListener(this);
        playbackDetailSwipeRefreshLayout.setOnRefreshListener(this);
        // Uses the adapter built in initView, so initView has to run before this method.
        playBackDetailsAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        playBackDetailsPresenter = new PlayBackDetailsPresenter(this, grade, subject, userid);
        layoutManager = new LinearLayoutManager(this);

        // The adapter starts with an empty list; rows appear only once playDataOk hands it data.
        playBackDetailsAdapter = new PlayBackDetailsAdapter(this);
        exoPlayerManager = new ManualPlayer(this, exoPlayContextId);
        playbackDetailSwipeRefreshLayout.setColorSchemeResources(R.color.c_f35757);
    }

    @Override
    protected void initData() {
        // The spinner is switched on by hand because onRefresh fires only on a user swipe;
        // playDataOk switches it off.
        playbackDetailSwipeRefreshLayout.setRefreshing(true);
        playBackDetailsPresenter.getVideoBackData();
        textTitle.setText("课程回放");
        playbackDetailRecyclerView.setLayoutManager(layoutManager);
        playbackDetailRecyclerView.setAdapter(playBackDetailsAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.playBackEdit:
                // Enter edit mode: swap Edit for Delete and Cancel, show tick icons, and pause
                // playback while rows are being picked.
                playBackEdit.setVisibility(View.GONE);
                playBackDel.setVisibility(View.VISIBLE);
                playBackCancel.setVisibility(View.VISIBLE);
                playBackDetailsAdapter.isEditType(true);
                exoPlayerManager.onPause();
                break;
            case R.id.playBackDel:
                // Hands the adapter's selection list object itself to the presenter, which opens
                // the prompt only if it holds at least one URL.
                playBackDetailsPresenter.getdelPlaybackItemList(playBackDetailsAdapter.getIntegerList());
                playBackDetailsPresenter.hintDelItem(this);
                break;
            case R.id.playBackCancel:
                // Leave edit mode without deleting; clearing the selection means the next edit
                // session starts with nothing ticked.
                playBackEdit.setVisibility(View.VISIBLE);
                playBackDel.setVisibility(View.GONE);
                playBackCancel.setVisibility(View.GONE);
                playBackDetailsAdapter.isEditType(false);
                playBackDetailsAdapter.clearLsit();
                break;
        }
    }

    @Override
    public void onRefresh() {
        playBackDetailsPresenter.getVideoBackData();
    }

    @Override
    public void onItemClick(String playurl) {
        exoPlayerManager.setPlayUri(playurl);
    }

    @Override
    public void playDataOk(PlayBackDetailsBean playBackDetailsBean) {
        // The first entry plays at once. With no entries the screen shows a toast and closes, but
        // the empty list is still handed to the adapter below.
        playbackDetailSwipeRefreshLayout.setRefreshing(false);
        if (playBackDetailsBean.data.size() != 0) {
            exoPlayerManager.setPlayUri(playBackDetailsBean.data.get(0).playurl);
        }else{
            ToastUtils.showToast("暂无视频回放数据");
            finish();
        }
        playBackDetailsAdapter.setData(playBackDetailsBean.data);

    }

    @Override
    public void delSelectItemOk() {
        // Runs after a delete request ends, whether it succeeded or failed: restore the normal
        // buttons, drop the selection and reload the list from the server.
        playBackEdit.setVisibility(View.VISIBLE);
        playBackDel.setVisibility(View.GONE);
        playBackCancel.setVisibility(View.GONE);
        playBackDetailsAdapter.isEditType(false);
        playBackDetailsAdapter.clearLsit();
        playBackDetailsPresenter.getVideoBackData();
    }

    @Override
    public void delSelectItemcancel() {
        // Same reset as a finished delete but with no reload, since nothing was removed.
        playBackEdit.setVisibility(View.VISIBLE);
        playBackDel.setVisibility(View.GONE);
        playBackCancel.setVisibility(View.GONE);
        playBackDetailsAdapter.isEditType(false);
        playBackDetailsAdapter.clearLsit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(TAG,"onResume");
        exoPlayerManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e(TAG,"onPause");
        exoPlayerManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the activity down.
        exoPlayerManager.onDestroy();
        super.onDestroy();
    }

    /**
     * Starts true and flips on every configuration change, so it is true after an even number of
     * changes since creation.
     */
    boolean isOrientation = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.e(TAG,"onConfigurationChanged");

        isOrientation=!isOrientation;

        exoPlayerManager.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Example: after one rotation the flag is false, so Back goes to the player instead of
        // closing the screen; after a second rotation it is true again and Back finishes. The base
        // onBackPressed is never called.
        if(isOrientation){
            finish();
        }else {
            exoPlayerManager.onBackPressed();
        }
    }
}
