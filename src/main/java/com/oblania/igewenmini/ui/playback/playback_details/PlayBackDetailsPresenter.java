/*
 * Talks to the server for the playback screen and reports back through IPlayBackDetails.
 * getVideoBackData loads the entries for the grade, subject and user given at construction.
 * Deletion takes three steps: getdelPlaybackItemList stores the chosen URLs, hintDelItem asks for
 * confirmation, and its OK button calls delVideoByPath. The stored list is the adapter's own
 * object, so clearing it here also clears the adapter's selection.
 */
package com.oblania.igewenmini.ui.playback.playback_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;
import com.oblania.igewenmini.weight.MyDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PlayBackDetailsPresenter {
    String grade;
    String subject;
    String userid;
    IPlayBackDetails iPlayBackDetails;
    /**
     * Starts as an empty list of its own, then is replaced by whatever getdelPlaybackItemList
     * receives.
     */
    List<String> integers;

    public PlayBackDetailsPresenter(IPlayBackDetails iPlayBackDetails, String grade, String subject, String userid) {
        this.grade = grade;
        this.subject = subject;
        this.userid = userid;
        this.iPlayBackDetails = iPlayBackDetails;
        integers = new ArrayList<>();
    }

    public void getVideoBackData() {
        // Page 0 with a limit of 1000 requests everything at once; the screen loads no further
        // pages.
        RequestBody requestBody = new FormBody.Builder()
                .add("page", "0")
                .add("limit", "1000")
                .add("grade", grade)
                .add("subject", subject)
                .add("userid", userid).build();
        OkhttpUtil.getInstance().post(requestBody, false, "splayback/splaybackBySub", new OkhttpImpl2() {
            @Override
            public void onResponse(String s) {
                PlayBackDetailsBean playBackDetailsBean = GsonUtils.getInstance().fromJson(s, PlayBackDetailsBean.class);
                // Both branches pass the bean on. An empty result also shows a toast here, and
                // playDataOk shows its own toast and closes the screen.
                if (playBackDetailsBean.data.size() == 0) {
                    ToastUtils.showToast("暂无课程回放");
                    iPlayBackDetails.playDataOk(playBackDetailsBean);
                } else {
                    iPlayBackDetails.playDataOk(playBackDetailsBean);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void getdelPlaybackItemList(List<String> integers) {
        this.integers = integers;
    }

    public void clearList() {
        this.integers.clear();
    }

    public void hintDelItem(Context context) {
        // With nothing ticked, no dialog opens and nothing is sent.
        if (integers.size() == 0) {
            ToastUtils.showToast("请选择删除的课程");
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_clear_cache, null);
            TextView content = view.findViewById(R.id.content);
            TextView cancel = view.findViewById(R.id.cancel);
            TextView ok = view.findViewById(R.id.ok);
            content.setText("您确定要删除此课程的回放吗?");
            // Both button listeners below capture this dialog and dismiss it themselves.
            MyDialog dialog = new MyDialog(context, view, R.style.dialog);
            dialog.show();
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view reset runs before clearList. Because the list is shared, both steps
                    // empty the same selection.
                    iPlayBackDetails.delSelectItemcancel();
                    clearList();
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delVideoByPath();
                    dialog.dismiss();
                }
            });

        }
    }

    private void delVideoByPath() {

        LogUtils.e("`````````````",GsonUtils.getInstance().toJson(integers));

        // The URLs go as one JSON array string in the playurl field, for example ["u1","u2"] when
        // two rows are ticked.
        RequestBody requestBody = new FormBody.Builder().add("playurl", GsonUtils.getInstance().toJson(integers)).build();
        OkhttpUtil.getInstance().post(requestBody, false, "splayback/delPlaybackSub", new OkhttpImpl2() {
            @Override
            public void onResponse(String s) {
                // On success the list is fetched here and again inside delSelectItemOk, which also
                // resets edit mode.
                getVideoBackData();
                iPlayBackDetails.delSelectItemOk();
                clearList();
                ToastUtils.showToast("删除成功");
            }
            @Override
            public void onFailure() {
                // A failed request still resets edit mode and reloads the list through
                // delSelectItemOk.
                iPlayBackDetails.delSelectItemOk();
                clearList();
            }
        });
    }
}
