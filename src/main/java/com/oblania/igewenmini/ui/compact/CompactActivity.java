/*
 * Screen that shows the user's contracts. It implements ICompac to give CompactPresenter its
 * pager, tip image and list, then lets the presenter load and render the data. The back button
 * closes it.
 */
package com.oblania.igewenmini.ui.compact;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;

public class CompactActivity extends BaseActivity implements View.OnClickListener, ICompac {

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.compactContentRecycler)
    RecyclerView compactContentRecycler;
    @BindView(R.id.tipImage)
    ImageView tipImage;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    CompactPresenter compactPresenter;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_compact;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The presenter is built with this activity as its Context, which it uses to inflate views
        // and show its loading dialog.
        compactPresenter = new CompactPresenter(this);
    }

    @Override
    protected void initData() {
        // The view must be set before the request, because the response handler reaches the pager
        // and the list through it. initData also needs the presenter that initView creates.
        compactPresenter.setICompac(this);
        compactPresenter.getCompactData();
        textTitle.setText("我的合同");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public ImageView getTipImageView() {
        return tipImage;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return compactContentRecycler;
    }
}
