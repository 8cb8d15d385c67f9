/*
 * Shows two totals and a list of records fetched from the server for one subject and one month.
 * The user can step between months and switch subject. The subject comes from the launching
 * intent's "subject" extra, and the month starts at the current one. getData posts both to
 * scoufee/querySubCoufeeSum and fills the two total views and the adapter from the reply. The
 * month arrows and the subject popup change year, month or subject and then call getData again, so
 * these fields are the state every request reads.
 */
package com.oblania.igewenmini.ui.consume;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.bean.ConsumeDatlesBean;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;
import com.oblania.igewenmini.weight.ChooseSubjectPopView;

import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ConsumeDatlesActivity extends BaseActivity implements View.OnClickListener, ChooseSubjectPopView.OnTextClickListener {

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.consumeDatlesTexType)
    TextView consumeDatlesTexType;
    @BindView(R.id.consumeDatlesTexDy)
    TextView consumeDatlesTexDy;
    @BindView(R.id.consumeDatlesTexZs)
    TextView consumeDatlesTexZs;
    @BindView(R.id.consumeDatlesRecyclerView)
    RecyclerView consumeDatlesRecyclerView;
    @BindView(R.id.consumeLeft)
    ImageView consumeLeft;
    @BindView(R.id.consumeRight)
    ImageView consumeRight;
    @BindView(R.id.consumeSubject)
    TextView consumeSubject;

    //适配器
    ConsumeDatlesAdapter consumeDatlesAdapter;
    RecyclerView.LayoutManager layoutManager;

    //筛选
    String subject;

    //时间
    private int year, month;
    /**
     * Holds the moment initData ran and is never advanced, so it marks the latest month getTime
     * lets the user reach; year and month hold the selected month, with month running from 1 to
     * 12.
     */
    private Calendar calendar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_consume_datles;
    }

    @Override
    protected void getIntents() {
        // The subject may be replaced later by the popup callbacks, and every request sends the
        // current value as the subject form field.
        subject = getIntent().getStringExtra("subject");
    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
        consumeRight.setOnClickListener(this);
        consumeLeft.setOnClickListener(this);
        consumeSubject.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(this);
        consumeDatlesAdapter = new ConsumeDatlesAdapter(this);
    }

    @Override
    protected void initData() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 value used in the title and
        // in the request.
        month = calendar.get(Calendar.MONTH) + 1;
        textTitle.setText(year + "年" + month + "月");
        consumeDatlesTexType.setText(subject);

        consumeDatlesRecyclerView.setLayoutManager(layoutManager);
        consumeDatlesRecyclerView.setAdapter(consumeDatlesAdapter);

        getData();
    }

    private void getData() {
        String timer;
        // Pads one-digit months to two digits: month 3 of year Y gives "Y-03", and month 11 gives
        // "Y-11".
        if (("" + month).length() == 1) {
            timer = year + "-0" + month;
        } else {
            timer = year + "-" + month;
        }

        // Asks for page 1 with a limit of 500, so the list holds at most the first 500 records the
        // server returns.
        RequestBody requestBody = new FormBody.Builder()
                .add("page", "1")
                .add("limit", "500")
                .add("subject", subject)
                .add("showtime", timer)
                .build();
        OkhttpUtil.getInstance().post(requestBody, false, "scoufee/querySubCoufeeSum", new OkhttpImpl2() {
            @Override
            public void onResponse(String s) {
                // The reply's data holds the two totals, month and All, and a nested data.records
                // list that replaces the adapter contents.
                ConsumeDatlesBean consumeDatlesBean = GsonUtils.getInstance().fromJson(s, ConsumeDatlesBean.class);
                consumeDatlesTexDy.setText(consumeDatlesBean.data.month + "");
                consumeDatlesTexZs.setText(consumeDatlesBean.data.All + "");
                consumeDatlesAdapter.setData(consumeDatlesBean.data.data.records);
            }

            @Override
            public void onFailure() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.consumeLeft:
                // getTime moves the month, reloads, and returns the new title; false steps back
                // and true steps forward.
                textTitle.setText(getTime(false));
                break;
            case R.id.consumeRight:
                textTitle.setText(getTime(true));
                break;
            case R.id.consumeSubject:
                chooseSubject(v);
                break;
        }
    }

    public void chooseSubject(View view) {
        ChooseSubjectPopView chooseSubjectPopView = new ChooseSubjectPopView(view.getContext());
        chooseSubjectPopView.showAsDropDown(view);
        // The listener is attached after the popup is shown, and the four subject overrides below
        // implement it.
        chooseSubjectPopView.setOnTextClickListener(this);
    }

    /**
     * Going back from month 1 wraps to month 12 of the year before, so year Y month 1 becomes year
     * Y-1 month 12. Going forward from month 12 wraps to month 1 of the next year. A forward step
     * is refused with a toast when year and month already equal those in calendar; the unchanged
     * title is returned and nothing is fetched.
     */
    public String getTime(boolean isAdd) {
        if (isAdd) {
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month) {
                ToastUtils.showToast("已是最新时间");
                // Already at the current month: do not move into the future
                return year + "年" + month + "月";
            }
            if (month == 12) {
                month = 1;
                year++;
            } else {
                month = month + 1;
            }
        } else {
            if (month == 1) {
                month = 12;
                year--;
            } else {
                month = month - 1;
            }
        }
        // Reached only after year or month really changed, so a refused forward step sends no
        // request.
        getData();
        return year + "年" + month + "月";
    }

    @Override
    public void yuwen() {
        subject = "语文";
        consumeDatlesTexType.setText(subject);
        getData();
    }

    @Override
    public void shuxue() {
        subject = "数学";
        consumeDatlesTexType.setText(subject);
        getData();
    }

    @Override
    public void yingyu() {
        subject = "英语";
        consumeDatlesTexType.setText(subject);
        getData();
    }

    @Override
    public void wuli() {
        subject = "物理";
        consumeDatlesTexType.setText(subject);
        getData();
    }
}
