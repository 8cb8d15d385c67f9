/*
 * Loads one month of consumption records from the server and lets the user step between months.
 * getData posts the page, a limit of 50 and a zero-padded year-month to scoufee/queryCoufee, with
 * this presenter as the callback. onResponse or onFailure then closes the loading dialog and stops
 * the view's spinner, and a successful result goes to IConsume.getData. getTime moves the shared
 * year and month fields and reloads page 1. setiConsume must be called before any request.
 */
package com.oblania.igewenmini.ui.consume;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.ConsumeBean;
import com.oblania.igewenmini.bean.QuerenxiaohaoBean;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;
import com.oblania.igewenmini.weight.ChooseSubjectPopView;
import com.oblania.igewenmini.weight.MyDialog;

import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ConsumePresenter implements ChooseSubjectPopView.OnTextClickListener, OkhttpImpl2 {
    Context context;
    MyDialog dialog;
    private IConsume iConsume;
    /**
     * Year and month being browsed, with month in 1 to 12. They start at the month of construction
     * and only getTime changes them.
     */
    private int year;
    private int month;
    /**
     * Captured once in the constructor and never advanced, so it marks the newest month getTime
     * allows and is what getNewTime reports.
     */
    private Calendar calendar;

    public ConsumePresenter(Context context) {
        this.context = context;
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1 to 12 range used in
        // requests and labels.
        month = calendar.get(Calendar.MONTH) + 1;

    }

    public void setiConsume(IConsume iConsume) {
        this.iConsume = iConsume;
    }

    /**
     * position is the page number sent to the server. Each call shows a new loading dialog and
     * starts the spinner, and the shared onResponse or onFailure stops both.
     */
    public void getData(int position) {
        showGif(context);
        iConsume.getSwipeRefreshLayout().setRefreshing(true);
        RequestBody requestBody;
        // Single-digit months are padded so showtime is always year-MM: month 3 sends "<year>-03",
        // while month 11 sends "<year>-11".
        if (("" + month).length() == 1) {
            requestBody = new FormBody.Builder()
                    .add("page", "" + position)
                    .add("limit", "50")
                    .add("showtime", year + "-" + "0" + month)
                    .build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("page", "" + position)
                    .add("limit", "50")
                    .add("showtime", year + "-" + month)
                    .build();
        }
        OkhttpUtil.getInstance().post(requestBody, false, "scoufee/queryCoufee", this);


        RequestBody requestBody1 = new FormBody.Builder()
                .build();
        OkhttpUtil.getInstance().post(requestBody1, false, "scoufee/queryStuSubject", new OkhttpImpl2() {
            @Override
            public void onResponse(String result) {

            }

            @Override
            public void onFailure() {

            }
        });


    }

    @Override
    public void onResponse(String result) {
        dissGif();
        iConsume.getSwipeRefreshLayout().setRefreshing(false);
        ConsumeBean consumeBean = GsonUtils.getInstance().fromJson(result, ConsumeBean.class);
        // Code 1 means success; any other code shows the server's msg instead.
        if (consumeBean.code == 1) {
            iConsume.getData(consumeBean);
        } else {
            ToastUtils.showToast("" + consumeBean.msg);
        }
    }

    @Override
    public void onFailure() {
        dissGif();
        iConsume.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showGif(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_gif, null);
        dialog = new MyDialog(context, view, R.style.dialog);
        dialog.show();
    }


    /**
     * Closes only the dialog last stored by showGif, and does nothing before the first showGif.
     */
    public void dissGif() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Registers this presenter as the popup's listener, so a chosen subject arrives at one of the
     * four subject callbacks below.
     */
    public void chooseSubject(View view) {
        ChooseSubjectPopView chooseSubjectPopView = new ChooseSubjectPopView(view.getContext());
        chooseSubjectPopView.showAsDropDown(view);
        chooseSubjectPopView.setOnTextClickListener(this);
    }

    /**
     * On code 1 the browsed month is reloaded from page 1. The server msg is toasted whatever the
     * code, and a network failure is ignored.
     */
    public void consumptionConfirm(String coufeeid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("coufeeid", coufeeid)
                .build();
        OkhttpUtil.getInstance().post(requestBody, false, "scoufee/confirmConsume", new OkhttpImpl2() {
            @Override
            public void onResponse(String result) {
                QuerenxiaohaoBean querenxiaohaoBean = GsonUtils.getInstance().fromJson(result, QuerenxiaohaoBean.class);
                if (querenxiaohaoBean.code == 1) {
                    getData(1);
                }
                ToastUtils.showToast(querenxiaohaoBean.msg);
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * Each subject callback opens ConsumeDatlesActivity with that subject's label in the "subject"
     * extra.
     */
    @Override
    public void yuwen() {
        context.startActivity(new Intent(context, ConsumeDatlesActivity.class).putExtra("subject", "语文"));
    }

    @Override
    public void shuxue() {
        context.startActivity(new Intent(context, ConsumeDatlesActivity.class).putExtra("subject", "数学"));
    }

    @Override
    public void yingyu() {
        context.startActivity(new Intent(context, ConsumeDatlesActivity.class).putExtra("subject", "英语"));
    }

    @Override
    public void wuli() {
        context.startActivity(new Intent(context, ConsumeDatlesActivity.class).putExtra("subject", "物理"));
    }


    /**
     * Labels the month captured at construction, not the month being browsed.
     */
    public String getNewTime() {
        String str = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        return str;
    }

    /**
     * True steps one month forward and false steps one month back; either way page 1 is reloaded
     * and the new label returned. A forward step is refused with a toast at the construction-time
     * month, and a backward step has no lower bound.
     */
    public String getTime(boolean year1) {
        if (year1) {
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month) {
                ToastUtils.showToast("已是最新时间");
                return year + "年" + month + "月";
            } else {
                // Forward from December of year Y gives January of Y+1.
                if (month == 12) {
                    month = 1;
                    year = year + 1;
                } else {
                    month = month + 1;
                }
                getData(1);
                return year + "年" + month + "月";
            }

        } else {
            // Backward from January of year Y gives December of Y-1.
            if (month == 1) {
                month = 12;
                year = year - 1;
            } else {
                month = month - 1;
            }
            getData(1);
            return year + "年" + month + "月";
        }

    }

}
