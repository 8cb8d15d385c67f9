/*
 * Talks to the backend for the profile screen. getUserInfo posts an empty form under request code
 * 0, and onResponse parses the reply into UserInfoBea for the view. setUserPic runs a three-step
 * chain: it uploads the file through OSSUtil, then posts the returned path to the server's
 * updateSheadimg endpoint, and on server code 1 sets that path as the NIM avatar. The path is
 * saved locally only after NIM answers 200. A failure at any step stops the chain, so the local
 * copy changes only after both the server and NIM accept the new avatar.
 */
package com.oblania.igewenmini.ui.user_info;

import android.content.Context;

import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;
import com.oblania.igewenmini.utils.oss.OSSImpl;
import com.oblania.igewenmini.utils.oss.OSSUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class UserInfoPresenter implements OkhttpImpl {
    IuserInfo iuserInfo;
    Context context;

    public UserInfoPresenter(Context context, IuserInfo iuserInfo) {
        this.context = context;
        this.iuserInfo = iuserInfo;
    }

    public void getUserInfo() {

        RequestBody requestBody = new FormBody.Builder().build();
        // whatCode 0 routes this reply to the matching case in onResponse.
        OkhttpUtil.getInstance().post(0, false, requestBody, "sinfor/queryStuData", this);
    }

    public void setUserPic(File file) {


        // Only onSuccess moves the chain on; the progress and failure callbacks take no action.
        OSSUtil.getInstance().uploadFile(file, new OSSImpl<String>() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(final String path) {

                upDataInMyService(path);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 更新自己的服务器
     */
    private void upDataInMyService(final String path) {

        RequestBody requestBody = new FormBody.Builder()
                .add("sheadimg", path).build();
        OkhttpUtil.getInstance().post(requestBody, false, "sinfor/updateSheadimg", new OkhttpImpl2() {
            @Override
            public void onResponse(String string) {
                SetImageBean setImageBean = GsonUtils.getInstance().fromJson(string, SetImageBean.class);
                // Code 1 means success; for any other code the server's own msg is shown.
                if (setImageBean.code == 1) {

                    userPicNim(path);

                } else {
                    ToastUtils.showToast(setImageBean.msg);
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast("设置失败");
            }
        });

    }

    /**
     * 刷新网易云信头像
     */
    private void userPicNim(final String path) {

        // Capacity 1 because only the AVATAR field is updated.
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.AVATAR, path);
        NIMClient.getService(UserService.class).updateUserInfo(fields)
                .setCallback(new RequestCallbackWrapper<Void>() {

                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // 200 is the success code, and only here is the new path cached under
                        // userPic, so a rejected update keeps the old cached avatar.
                        if (code == 200) {
                            ToastUtils.showToast("设置成功");
                            SPUtils.saveString(SPUtils.userPic,path);
                        } else {
                            ToastUtils.showToast("设置失败" + code);
                        }
                    }

                });
    }

    @Override
    public void onResponse(int whatCode, String string) {
        // Only request code 0 is handled; replies under any other code are dropped.
        switch (whatCode) {
            case 0:
                UserInfoBea userInfoBea = GsonUtils.getInstance().fromJson(string, UserInfoBea.class);
                iuserInfo.getUserInfo(userInfoBea);
                break;


        }


    }

    @Override
    public void onFailure(int whatCode) {

    }

}
