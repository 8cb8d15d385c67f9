/*
 * Hosts the playback list screen: it wires a presenter that fetches records to an adapter that
 * shows them, and switches between browse and edit modes. Data is requested on every resume and on
 * pull-to-refresh, and comes back through getPlayblck. In edit mode the adapter passes the ticked
 * rows to getPositions, which forwards them to the presenter. The delete button asks the presenter
 * to confirm and send them, and both dialog outcomes return here to restoreList.
 */
package com.oblania.igewenmini.ui.playback;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.ui.playback.playback_details.PlayBackDetailsActivity;

import java.util.List;
import java.util.Map;

public class PlaybackActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, Iplayback, PalyBackAdapter.ClassLayOnClickListener {

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.palybackEdit)
    TextView palybackEdit;
    @BindView(R.id.palybackDel)
    TextView palybackDel;
    @BindView(R.id.playBackTipImage)
    ImageView playBackTipImage;
    @BindView(R.id.palybackCancel)
    TextView palybackCancel;
    @BindView(R.id.playBackSwipeRecyclerView)
    RecyclerView playBackSwipeRecyclerView;
    @BindView(R.id.playBackSwipeRefreshLayout)
    SwipeRefreshLayout playBackSwipeRefreshLayout;
    PlaybackPresenter playbackPresenter;
    PalyBackAdapter palyBackAdapter;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_playback;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
        palybackEdit.setOnClickListener(this);
        palybackDel.setOnClickListener(this);
        palybackCancel.setOnClickListener(this);
        playBackSwipeRefreshLayout.setOnRefreshListener(this);
        palyBackAdapter.setClassLayOnClickListener(this);

    }

    @Override
    protected void initView() {
        playbackPresenter = new PlaybackPresenter(this, this);
        palyBackAdapter = new PalyBackAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        playBackSwipeRecyclerView.setLayoutManager(layoutManager);
        playBackSwipeRecyclerView.setAdapter(palyBackAdapter);
        playBackSwipeRefreshLayout.setColorSchemeResources(R.color.c_f35757);
    }

    @Override
    protected void initData() {
        // Shows the spinner for the first load; getPlayblck turns it off when data arrives.
        playBackSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fresh after returning from the details screen.
        playbackPresenter.getPlaybackData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.palybackEdit:         //编辑回放记录
                // Edit mode: swap the edit button for delete and cancel, empty both selection
                // lists, then redraw the rows with tick images.
                palybackEdit.setVisibility(View.GONE);
                palybackDel.setVisibility(View.VISIBLE);
                palybackCancel.setVisibility(View.VISIBLE);
                playbackPresenter.clearList();
                palyBackAdapter.selectClearList();
                palyBackAdapter.editList(true);
                break;
            case R.id.palybackDel:    //删除回放记录
                playbackPresenter.delPlaybackItem(this);
                break;
            case R.id.palybackCancel:      //取消删除回放记录
                restoreList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The edit button is hidden only while in edit mode, so back first leaves edit mode
        // instead of closing the screen.
        if (palybackEdit.getVisibility() == View.GONE) {
            restoreList();
        } else {
            super.onBackPressed();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        playbackPresenter.getPlaybackData();
    }

    //获取回放记录集合
    @Override
    public void getPlayblck(PlaybackBean playbackBean) {
        playBackSwipeRefreshLayout.setRefreshing(false);
        // An empty result shows the tip image and hides the list; the adapter keeps its previous
        // rows in that case.
        if (playbackBean.data.size() == 0) {
            playBackTipImage.setVisibility(View.VISIBLE);
            playBackSwipeRecyclerView.setVisibility(View.GONE);
        } else {
            playBackTipImage.setVisibility(View.GONE);
            playBackSwipeRecyclerView.setVisibility(View.VISIBLE);
            palyBackAdapter.setData(playbackBean.data);
        }
    }

    //取消删除回放记录
    @Override
    public void delPlaybackCancel() {
        restoreList();
    }

    //确定删除回放记录
    @Override
    public void delPlaybackOk() {
        restoreList();
    }


    //获取删除回放条目
    @Override
    public void getPositions(List<Map<String, String>> mapList) {
        // Receives the adapter's selection list after each toggle; the presenter stores the
        // reference.
        playbackPresenter.getdelPlaybackItemList(mapList);
    }

    //回放记录条目点击
    @Override
    public void onClick(PlaybackBean.DataBean dataBean) {
        // Opens details with grade, subject and the record id under the key userid.
        startActivity(new Intent(this, PlayBackDetailsActivity.class)
                .putExtra("grade", dataBean.grade)
                .putExtra("subject", dataBean.subject)
                .putExtra("userid", dataBean.id));
    }

    //还原UI
    private void restoreList() {
        // editList(false) hides the tick images and gives the adapter a new empty selection list
        // before the buttons revert.
        palyBackAdapter.editList(false);
        palybackEdit.setVisibility(View.VISIBLE);
        palybackDel.setVisibility(View.GONE);
        palybackCancel.setVisibility(View.GONE);
        palyBackAdapter.selectClearList();
    }
}
