/*
 * Talks to the server for the playback screen: it loads the record list and deletes the ticked
 * records after a confirm dialog. getPlaybackData shows a loading dialog, posts the request and
 * hands the parsed response to the view. The selection arrives as the adapter's own list through
 * getdelPlaybackItemList. delPlaybackItem checks that it is not empty, confirms, sends it as JSON,
 * clears it, and reloads the list once the delete succeeds.
 */
package com.oblania.igewenmini.ui.playback;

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
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PlaybackPresenter {

    Iplayback iplayback;
    /**
     * Rows chosen for deletion; after getdelPlaybackItemList this is the same list object the
     * adapter edits.
     */
    List<Map<String, String>> mapList;
    /**
     * Loading dialog; each showGif replaces it, so dissGif dismisses only the most recent one.
     */
    MyDialog dialog;
    Context context;

    public PlaybackPresenter(Iplayback iplayback, Context context) {
        this.iplayback = iplayback;
        mapList = new ArrayList<>();
        this.context = context;
    }

    public void getPlaybackData() {
        showGif(context);
        RequestBody requestBody = new FormBody.Builder()
                .add("page", "0")
                .add("limit", "100")
                .build();
        // Both callbacks close the loading dialog first, so it goes away on success and on
        // failure.
        OkhttpUtil.getInstance().post(requestBody, false, "splayback/splaybackList", new OkhttpImpl2() {
            @Override
            public void onResponse(String response) {
                dissGif();
                PlaybackBean playbackBean = GsonUtils.getInstance().fromJson(response, PlaybackBean.class);
                iplayback.getPlayblck(playbackBean);
            }

            @Override
            public void onFailure() {
                dissGif();
                ToastUtils.showToast("数据获取失败,请检查网络链接");
            }
        });
    }

    /**
     * 弹出加载动画
     */
    public void showGif(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_gif, null);
        dialog = new MyDialog(context, view, R.style.dialog);
        dialog.show();
    }

    /**
     * 取消加载动画
     */
    public void dissGif() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    //获取待删除数据集合
    public void getdelPlaybackItemList(List<Map<String, String>> mapList) {
        this.mapList = mapList;
    }

    /**
     * Clears in place, so the adapter's selection empties too while both share the list.
     */
    public void clearList() {
        mapList.clear();
    }

    //删除回放数据
    public void delPlaybackItem(Context context) {
        // Nothing ticked: only a toast, with no dialog and no request.
        if (mapList.size() == 0) {
            ToastUtils.showToast("请选择删除的课程");
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_clear_cache, null);
            TextView content = (TextView) view.findViewById(R.id.content);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            TextView ok = (TextView) view.findViewById(R.id.ok);
            content.setText("您确定要删除此课程的全部回放吗?");
            // A local dialog, separate from the loading dialog field, so dissGif cannot close it.
            final MyDialog dialog = new MyDialog(context, view, R.style.dialog);
            dialog.show();
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iplayback.delPlaybackCancel();
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("已删除:" + mapList.toString());
                    LogUtils.e("删除数据", GsonUtils.getInstance().toJson(mapList));
                    // Serialize before clearList, since clearing first would send an empty list.
                    delPlayblack(GsonUtils.getInstance().toJson(mapList));
                    clearList();
                    // The view leaves edit mode right away, before the server answers.
                    iplayback.delPlaybackOk();
                    dialog.dismiss();
                }
            });
        }
    }

    private void delPlayblack(String data) {
        RequestBody requestBody = new FormBody.Builder()
                .add("lists", data)
                .build();
        OkhttpUtil.getInstance().post(requestBody, false, "splayback/delPlaybackAll", new OkhttpImpl2() {
            @Override
            public void onResponse(String response) {
                ToastUtils.showToast("删除成功~~");
                // After a successful delete the list is fetched again to show what remains.
                getPlaybackData();
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
