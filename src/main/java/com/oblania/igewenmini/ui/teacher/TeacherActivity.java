/*
 * Shows the user's teachers in a pull-to-refresh list. initView wires the RecyclerView to a
 * TeacherAdapter and registers the activity as the presenter's ITeacher callback. initData and
 * each pull start a load through TeacherPresenter, which answers through getTeacherDataResponse or
 * getTeacherDataFailure. Either answer stops the refresh spinner, and an empty result swaps the
 * list for a tip image.
 */
package com.oblania.igewenmini.ui.teacher;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.bean.TeacherBean;

public class TeacherActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ITeacher
{

    @BindView(R.id.imageBack)
    ImageView              imageBack;
    @BindView(R.id.textTitle)
    TextView               textTitle;
    @BindView(R.id.teacherSwipeRefreshLayout)
    SwipeRefreshLayout     teacherSwipeRefreshLayout;
    @BindView(R.id.teacherRecyclerView)
    RecyclerView           teacherRecyclerView;
    RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.teacherTipImage)
    ImageView                  teacherTipImage;
    TeacherAdapter             teacherAdapter;
    TeacherPresenter           teacherPresenter;

    @Override
    protected int getLayoutID()
    {
        return R.layout.activity_teacher;
    }

    @Override
    protected void getIntents()
    {

    }

    @Override
    protected void setListener()
    {
        imageBack.setOnClickListener(this);
        teacherSwipeRefreshLayout.setOnRefreshListener(this);


    }

    @Override
    protected void initView()
    {
        teacherPresenter = new TeacherPresenter(TeacherActivity.this);
        layoutManager = new LinearLayoutManager(TeacherActivity.this);
        teacherAdapter = new TeacherAdapter(TeacherActivity.this);
        teacherRecyclerView.setLayoutManager(layoutManager);
        teacherRecyclerView.setAdapter(teacherAdapter);
        // The callback must be registered before getMyTeacheData is called, since the presenter's
        // response handlers call it.
        teacherPresenter.getITeacher(TeacherActivity.this);
    }


    @Override
    protected void initData()
    {
        teacherPresenter.getMyTeacheData();
        textTitle.setText("我的老师");
    }

    @Override
    public void onRefresh()
    {
        // Reloads the whole list; the presenter also shows its loading dialog during a pull.
        teacherPresenter.getMyTeacheData();


    }

    @Override
    public void getTeacherDataResponse(TeacherBean teacherBean)
    {
        // Stopped first so the spinner ends whatever the size of the result.
        teacherSwipeRefreshLayout.setRefreshing(false);

        // With no teachers the tip image replaces the list; the adapter keeps its earlier rows,
        // hidden, until a non-empty result shows the list again.
        if (teacherBean.data.size() == 0)
        {
            teacherTipImage.setVisibility(View.VISIBLE);
            teacherRecyclerView.setVisibility(View.GONE);
        } else
        {
            teacherTipImage.setVisibility(View.GONE);
            teacherRecyclerView.setVisibility(View.VISIBLE);
            teacherAdapter.setData(teacherBean.data);
        }
    }

    @Override
    public void getTeacherDataFailure()
    {
        // Leaves the list and the tip image as they were; the presenter has already shown an error
        // toast.
        teacherSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.imageBack:
            {
                finish();
                break;
            }
        }

    }
}
