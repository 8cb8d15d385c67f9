/*
 * Shows the contents of one courseware item in a three-column grid. getIntents reads the
 * CoursewareBean passed as the serializable "data" extra. initView then hands it to
 * CoursewareDataAdapter, so it relies on getIntents having run first. The back image is the only
 * view with a click listener, and any click finishes the screen.
 */
package com.oblania.igewenmini.ui.courseware;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.bean.CoursewareBean;

public class CoursewareDataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.coursewareData)
    RecyclerView coursewareData;

    CoursewareDataAdapter coursewareDataAdapter;
    CoursewareBean coursewareBean;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_courseware_data;
    }

    @Override
    protected void getIntents() {
        // The cast requires the sender to have put a CoursewareBean under "data"; if the extra is
        // absent this yields null.
        coursewareBean = (CoursewareBean) getIntent().getSerializableExtra("data");

    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        layoutManager = new GridLayoutManager(this, 3);
        coursewareDataAdapter = new CoursewareDataAdapter(coursewareBean, this);
        coursewareData.setLayoutManager(layoutManager);
        coursewareData.setAdapter(coursewareDataAdapter);
    }

    @Override
    protected void initData() {
        textTitle.setText("我的课件");
    }

    @Override
    public void onClick(View view) {
        // Any click finishes the screen, since the back image is the only registered view.
        finish();
    }
}
