/*
 * Lists the courseware stored on the device, and lets the user open or delete items. initData
 * reads a JSON array from SPUtils under a key of SPUtils.courseware plus the stored phone value.
 * It parses each element into a CoursewareBean and feeds the list to CoursewareAdapter. A tap
 * opens CoursewareDataActivity with the bean as the "data" extra. A long press records the row and
 * asks CoursewarePresenter for a confirm dialog, and confirming calls delCoursewareOk, which
 * removes the row and writes the shortened list back under the same key.
 */
package com.oblania.igewenmini.ui.courseware;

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
import com.oblania.igewenmini.bean.CoursewareBean;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CoursewareActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CoursewareAdapter.OnItemClickListener, ICourseware {

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.coursewareTipImage)
    ImageView coursewareTipImage;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.coursewareRecyclerView)
    RecyclerView coursewareRecyclerView;
    @BindView(R.id.coursewareSwipeRefreshLayout)
    SwipeRefreshLayout coursewareSwipeRefreshLayout;

    CoursewareAdapter coursewareAdapter;
    RecyclerView.LayoutManager layoutManager;
    List<CoursewareBean> coursewareBeanList;
    CoursewarePresenter coursewarePresenter;
    int delPosition;//长按要删除的课件

    @Override
    protected int getLayoutID() {
        return R.layout.activity_courseware;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
        coursewareSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initView() {
        coursewareBeanList = new ArrayList<>();


    }

    @Override
    protected void initData() {
        textTitle.setText("我的课件");




        // The key is per phone value, so each stored phone has its own list.
        String s = SPUtils.getString(SPUtils.courseware + SPUtils.getString(SPUtils.phone));
        LogUtils.e("````````````````", s);
        try {
            JSONArray jsonArray = new JSONArray(s);
            // An empty array shows the tip image in place of the list.
            if (jsonArray.length() == 0) {
                coursewareTipImage.setVisibility(View.VISIBLE);
                coursewareRecyclerView.setVisibility(View.GONE);
            } else {
                coursewareTipImage.setVisibility(View.GONE);
                coursewareRecyclerView.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                CoursewareBean coursewareBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i), CoursewareBean.class);
                coursewareBeanList.add(coursewareBean);
            }

            // The presenter and adapter are only created when parsing succeeds. The adapter holds
            // this same list object, so later removals show up after notifyDataSetChanged.
            coursewarePresenter = new CoursewarePresenter(this);
            layoutManager = new LinearLayoutManager(this);
            coursewareAdapter = new CoursewareAdapter(CoursewareActivity.this, coursewareBeanList);
            coursewareRecyclerView.setLayoutManager(layoutManager);
            coursewareRecyclerView.setAdapter(coursewareAdapter);
            coursewareAdapter.setOnItemClickListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
            coursewareTipImage.setVisibility(View.VISIBLE);
            coursewareRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded here; the spinner is just stopped.
        coursewareSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(int position) {
        ToastUtils.showToast("课件详情" + position);
        startActivity(new Intent(CoursewareActivity.this, CoursewareDataActivity.class).putExtra("data", coursewareBeanList.get(position)));
    }

    @Override
    public void onLongClick(int position) {
        // Kept because delCoursewareOk takes no argument and needs to know which row to remove.
        delPosition = position;
        coursewarePresenter.hintDelMyCourseware(this, position);
    }

    @Override
    public void delCoursewareOk() {
        coursewareBeanList.remove(delPosition);
        // The whole remaining list is serialized and overwrites the stored array.
        SPUtils.saveString(SPUtils.courseware + SPUtils.getString(SPUtils.phone), GsonUtils.getInstance().toJson(coursewareBeanList));
        coursewareAdapter.notifyDataSetChanged();
        // The view only switches to the tip image here; nothing in this class shows the list
        // again.
        if (coursewareBeanList.isEmpty()) {
            coursewareTipImage.setVisibility(View.VISIBLE);
            coursewareRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void delCoursewareCancel() {

    }
}
