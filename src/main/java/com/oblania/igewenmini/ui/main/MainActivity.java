/*
 * Home screen. It shows the user's courses in a pull-to-refresh RecyclerView, plus a side drawer
 * of navigation entries, an unread-message badge, and the user's avatar and name. It builds a
 * MainPresenter over itself and hands it loading, scroll tracking and unread counting. The
 * presenter answers through the IMian methods to fill or extend the list, fade the header and
 * update the badge. A single onClick switch opens the other screens, while the back key and
 * onDestroy are routed to the presenter.
 */
package com.oblania.igewenmini.ui.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.bean.MainClassBean;
import com.oblania.igewenmini.ui.compact.CompactActivity;
import com.oblania.igewenmini.ui.consume.ConsumeActivity;
import com.oblania.igewenmini.ui.courseware.CoursewareActivity;
import com.oblania.igewenmini.ui.msg.MessageActivity;
import com.oblania.igewenmini.ui.playback.PlaybackActivity;
import com.oblania.igewenmini.ui.set.SettingActivity;
import com.oblania.igewenmini.ui.teacher.TeacherActivity;
import com.oblania.igewenmini.ui.user_info.UserInfoActivity;
import com.oblania.igewenmini.utils.AnimationUtil;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.weight.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IMian {

    /**
     * Package-visible so MainActivity_ViewBinding can assign these fields directly.
     */
    @BindView(R.id.mainRecyclerView)
    RecyclerView mainRecyclerView;
    @BindView(R.id.mainSwipeRefreshLayout)
    SwipeRefreshLayout mainSwipeRefreshLayout;
    @BindView(R.id.navigationViewOpen)
    ImageView navigationViewOpen;
    @BindView(R.id.mainMsgImage)
    ImageView mainMsgImage;
    @BindView(R.id.mainUserImage)
    ImageView mainUserImage;
    @BindView(R.id.content_main)
    LinearLayout contentMain;
    @BindView(R.id.mainBagImage)
    ImageView mainBagImage;
    @BindView(R.id.mainTitleText)
    TextView mainTitleText;
    @BindView(R.id.mainLittleTitleLay)
    LinearLayout mainLittleTitleLay;
    @BindView(R.id.mainDataNullLiner)
    LinearLayout mainDataNullLiner;
    @BindView(R.id.mainTextPlayback)
    TextView mainTextPlayback;
    @BindView(R.id.mainTextCourseware)
    TextView mainTextCourseware;
    @BindView(R.id.mainTextTeacher)
    TextView mainTextTeacher;
    @BindView(R.id.mainTextCompact)
    TextView mainTextCompact;
    @BindView(R.id.mainTextClassConsume)
    TextView mainTextClassConsume;
    @BindView(R.id.mainTextSetting)
    TextView mainTextSetting;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;  //滑动页面
    @BindView(R.id.mainUserPic)
    CircleImageView mainUserPic;
    @BindView(R.id.mDragView)
    TextView mDragView; //未读消息条数
    @BindView(R.id.mainUserName)
    TextView mainUserName;

    /**
     * Created in initView; every data and listener call in initData depends on it.
     */
    MainPresenter mainPresenter;
    ActionBarDrawerToggle actionBarDrawerToggle;      //滑动监听（侧滑view）
    LinearLayoutManager layoutManager;
    MainRecyclerViewAdapter mainRecyclerViewAdapter;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        mainTextPlayback.setOnClickListener(this);
        mainTextCourseware.setOnClickListener(this);
        mainTextTeacher.setOnClickListener(this);
        mainTextCompact.setOnClickListener(this);
        mainTextClassConsume.setOnClickListener(this);
        mainTextSetting.setOnClickListener(this);

        mainMsgImage.setOnClickListener(this);
        navigationViewOpen.setOnClickListener(this);
        mainUserPic.setOnClickListener(this);
        mainUserImage.setOnClickListener(this);

        // Registers the toggle built in initView, so initView must run first or a null listener is
        // set.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        mainSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initView() {
        mainPresenter = new MainPresenter(this, this);
        // The two string resources are the toggle's accessibility descriptions for opening and
        // closing.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        layoutManager = new LinearLayoutManager(this);
        mainRecyclerViewAdapter = new MainRecyclerViewAdapter(this);
        mainSwipeRefreshLayout.setColorSchemeResources(R.color.c_f35757);
    }

    @Override
    protected void initData() {

        mainTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        actionBarDrawerToggle.syncState();//会将当前显示的HomeAsUp图标修改成滑动按钮
        // The layout manager is attached before the presenter starts, so getLinearLayoutManager
        // returns the one the list actually uses.
        mainRecyclerView.setLayoutManager(layoutManager);
        mainRecyclerView.setAdapter(mainRecyclerViewAdapter);
        //获取课程数据
        mainPresenter.getMyClassList();
        //消除未读消息条数
        mainPresenter.delUnreadCount(this, mDragView);
        //条数接口
        mainPresenter.jiantingUnreadCount();
        //滑动监听图标变化
        mainPresenter.setRecyclerViewLisener();
        mainPresenter.observeOnlineStatus(this);
        //动态设置名字
        mainUserName.setText(SPUtils.getString(SPUtils.stuName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so an avatar changed on another screen shows on return; an
        // empty or failing URL falls back to the default picture.
        Glide.with(this).
                applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.userpic)
                        .error(R.drawable.userpic))
                .load(SPUtils.getString(SPUtils.userPic))
                .into(mainUserPic);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced; closing happens only when the presenter calls
        // onBackPressed_m.
        mainPresenter.onBackPressed_m();
    }

    @Override
    public void getData(List<MainClassBean.DataBean> dataBeen) {
        // Each result path (getData, getDataFailure, getMoreData) stops the refresh spinner.
        mainSwipeRefreshLayout.setRefreshing(false);
        // An empty list shows the empty-state layout and hides the RecyclerView; the adapter keeps
        // its old items, just hidden.
        if (dataBeen.size() == 0) { //判断数据是否为空
            mainDataNullLiner.setVisibility(View.VISIBLE);
            mainRecyclerView.setVisibility(View.GONE);
        } else {
            mainDataNullLiner.setVisibility(View.GONE);
            mainRecyclerView.setVisibility(View.VISIBLE);
            // Replaces the adapter's contents, unlike addMoreData which appends a page.
            mainRecyclerViewAdapter.setData(dataBeen);
        }

    }

    @Override
    public void getDataFailure() {
        mainSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getMoreData(List<MainClassBean.DataBean> dataBeen) {
        mainSwipeRefreshLayout.setRefreshing(false);
        mainRecyclerViewAdapter.addMoreData(dataBeen);
    }


    @Override
    public void onBackPressed_m() {

        // Lets the analytics SDK save session data before the activity finishes.
        MobclickAgent.onKillProcess(this);
        finish();
    }


    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }


    @Override
    public RecyclerView getRecyclerView() {
        return mainRecyclerView;
    }

    @Override
    public LinearLayout getContentMain() {
        return contentMain;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }


    @Override
    public void goneBagByView() {
        AnimationUtil.getInstance().gradualGone(mainBagImage);
        AnimationUtil.getInstance().gradualGone(mainTitleText);
        mainLittleTitleLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void visibleBagByView() {
        AnimationUtil.getInstance().gradualVisible(mainBagImage);
        AnimationUtil.getInstance().gradualVisible(mainTitleText);
        mainLittleTitleLay.setVisibility(View.GONE);
    }

    @Override
    public void getUnreadCount(int count) {
        // A count of 0 hides the badge; otherwise it is shown with the number, e.g. 5 is shown as
        // "5".
        if (count == 0) {
            mDragView.setVisibility(View.GONE);
        } else {
            mDragView.setVisibility(View.VISIBLE);
            mDragView.setText("" + count);
        }
    }

    @Override
    public void goneUnreadCount() {
        mDragView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the same call initData uses.
        mainPresenter.getMyClassList();
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one action; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.mainMsgImage:// 获取消息
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.navigationViewOpen:
                drawerLayout.openDrawer(Gravity.START);// 打开侧滑
                break;
            case R.id.mainTextPlayback:
                startActivity(new Intent(this, PlaybackActivity.class));// 课程回放
                break;
            case R.id.mainTextCourseware:
                startActivity(new Intent(this, CoursewareActivity.class));  // 课件管理
                break;
            case R.id.mainTextTeacher:
                startActivity(new Intent(this, TeacherActivity.class));    //我的老师
                break;
            case R.id.mainTextCompact:
                startActivity(new Intent(this, CompactActivity.class));    // 合同查看
                break;
            case R.id.mainTextClassConsume:
                startActivity(new Intent(this, ConsumeActivity.class));// 课时消费
                break;
            case R.id.mainTextSetting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.mainUserPic:
                startActivity(new Intent(this, UserInfoActivity.class));// 个人资料
                break;
            // The header icon goes through the presenter instead of opening a screen directly.
            case R.id.mainUserImage:
                mainPresenter.contactAid(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs after the base class has torn down.
        mainPresenter.onDestroy();
    }
}
