/*
 * Shows a list of rows loaded through ConsumePresenter for a period and subject, with arrows that
 * step the title between periods and pull-to-refresh. The activity creates the presenter,
 * registers itself as the IConsume view and hands every data, time and subject action to it.
 * Results come back through getData, which switches between the empty-tip image and the
 * RecyclerView. A tap on a row's button goes from ConsumeAdapter through OnItemClick to the
 * presenter's consumptionConfirm. initView must create the presenter and adapter before initData
 * and setListener use them.
 */
package com.oblania.igewenmini.ui.consume;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.bean.ConsumeBean;

public class ConsumeActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IConsume, ConsumeAdapter.OnItemClickListener {

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.consumeRecyclerView)
    RecyclerView consumeRecyclerView;
    @BindView(R.id.consumeSwipeRefreshLayout)
    SwipeRefreshLayout consumeSwipeRefreshLayout;
    @BindView(R.id.consumeLeft)
    ImageView consumeLeft;
    @BindView(R.id.consumeRight)
    ImageView consumeRight;
    @BindView(R.id.consumeSubject)
    TextView consumeSubject;
    /**
     * Created in initView. initData, onRefresh and the click handlers all go through it, so it is
     * null until initView has run.
     */
    ConsumePresenter consumePresenter;
    @BindView(R.id.consumeTipImage)
    ImageView consumeTipImage;

    //初始化
    ConsumeAdapter consumeAdapter;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_consume;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
        consumeRight.setOnClickListener(this);
        consumeLeft.setOnClickListener(this);
        consumeSubject.setOnClickListener(this);
        consumeSwipeRefreshLayout.setOnRefreshListener(this);
        // Dereferences the adapter, so it needs initView to have created it first.
        consumeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        consumePresenter = new ConsumePresenter(this);
        layoutManager = new LinearLayoutManager(this);
        consumeAdapter = new ConsumeAdapter(this);
    }

    @Override
    protected void initData() {
        // Registers this activity to receive results through the IConsume callbacks, such as
        // getData below.
        consumePresenter.setiConsume(this);
        consumeRecyclerView.setLayoutManager(layoutManager);
        consumeRecyclerView.setAdapter(consumeAdapter);
        // Loads with argument 1, the same call onRefresh makes, so a pull-to-refresh repeats the
        // initial request.
        consumePresenter.getData(1);
        textTitle.setText(consumePresenter.getNewTime());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.consumeLeft:
                // The presenter returns the new title text; false and true select the two
                // directions of the same getTime call.
                textTitle.setText(consumePresenter.getTime(false));
                break;
            case R.id.consumeRight:
                textTitle.setText(consumePresenter.getTime(true));
                break;
            case R.id.consumeSubject:
                consumePresenter.chooseSubject(v);
                break;
        }
    }

    @Override
    public void onRefresh() {
        consumePresenter.getData(1);
    }

    @Override
    public void getData(ConsumeBean consumeBean) {
        // With no rows, the tip image replaces the list and the adapter keeps whatever it held.
        // Otherwise the list is shown and receives the new rows.
        if (consumeBean.data.size() == 0) {
            consumeTipImage.setVisibility(View.VISIBLE);
            consumeRecyclerView.setVisibility(View.GONE);
        } else {
            consumeTipImage.setVisibility(View.GONE);
            consumeRecyclerView.setVisibility(View.VISIBLE);
            consumeAdapter.setData(consumeBean.data);
        }
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return consumeSwipeRefreshLayout;
    }

    @Override
    public void OnItemClick(String itemId) {
        consumePresenter.consumptionConfirm(itemId);
    }

}
