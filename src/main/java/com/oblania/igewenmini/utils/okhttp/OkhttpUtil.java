/*
 * Sends form POST requests to the base URL from Finals plus a path, and hands results to a
 * listener on the thread whose Looper backs the shared Handler. getInstance must run before either
 * post, because it creates that Handler. It should first run on the main thread so that callbacks,
 * toasts and activity starts happen there. Both post overloads follow one flow: attach the stored
 * token as a JSESSIONID cookie, enqueue on an OkHttp worker thread, read the body there, then post
 * to the Handler to parse the JSON code and route it. They differ only in passing an index back.
 */
package com.oblania.igewenmini.utils.okhttp;

import android.content.Intent;
import android.os.Handler;

import com.oblania.igewenmini.MyApplication;
import com.oblania.igewenmini.ui.login.LoginActivity;
import com.oblania.igewenmini.ui.network.NetworkActivity;
import com.oblania.igewenmini.utils.ActivityManager;
import com.oblania.igewenmini.utils.Finals;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OkhttpUtil {

    /**
     * Created lazily on the first getInstance call and kept after that; the constructor is
     * private, so this is the only instance.
     */
    private static OkhttpUtil okhttpUtil;
    /**
     * Shared by every request and created in getInstance with the calling thread's Looper, so all
     * listener callbacks and UI work below run on that thread.
     */
    private static Handler handler;

    private OkhttpUtil() {
    }

    public static OkhttpUtil getInstance() {
        if (okhttpUtil == null) {
            okhttpUtil = new OkhttpUtil();
        }
        if (handler == null) {
            // The no-argument Handler binds to the current thread's Looper and throws if that
            // thread has none.
            handler = new Handler();
        }
        return okhttpUtil;
    }


    /**
     * With isDisposeCode true, only code "1" reaches onResponse; code "2" forces a re-login and
     * any other code toasts msg, and neither calls the listener. With false, onResponse gets every
     * parsed body, including code "2" after the re-login has started.
     */
    public void post(RequestBody formBody, final boolean isDisposeCode, String path, final OkhttpImpl2 okhttp) {
        LogUtils.e("OkhttpUtil 网络请求路径", Finals.httpUrl + path);
        LogUtils.e("OkhttpUtil 网络请求参数", GsonUtils.getInstance().toJson(formBody));
        Request request;
        // A null or empty stored token sends the request without a cookie; otherwise the token
        // becomes the JSESSIONID session cookie.
        if (SPUtils.getString(SPUtils.token) == null || SPUtils.getString(SPUtils.token).length() == 0) {
            request = new Request.Builder()
                    .post(formBody)
                    .url(Finals.httpUrl + path)
                    .build();
        } else {
            request = new Request.Builder()
                    .post(formBody)
                    .url(Finals.httpUrl + path)
                    .addHeader("Cookie", "JSESSIONID=" + SPUtils.getString(SPUtils.token))
                    .build();
        }
        // A new client is built for each call, so requests share no connection pool or settings.
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue returns at once; the callbacks below run on an OkHttp worker thread, so UI work
        // waits for handler.post.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("OkhttpUtil onFailure", e.toString());

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an
                        // Activity, starts this screen.
                        MyApplication.mContext.startActivity(new Intent(MyApplication.mContext, NetworkActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        ToastUtils.showToast("网络请求失败,请检查网络链接");
                        okhttp.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the Handler thread, and only the finished string is
                // passed on; a body can be read just once.
                final String data = response.body().string();
                LogUtils.e("OkhttpUtil", data);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Invalid JSON or a missing "code" or "msg" ends in this catch, and the
                        // listener gets onFailure.
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // getString turns a numeric code into text, so a JSON number 1 matches
                            // "1" just as the string "1" does.
                            if (isDisposeCode) {
                                switch (jsonObject.getString("code")) {
                                    case "1": {
                                        okhttp.onResponse(data);
                                        break;
                                    }
                                    // Code "2" is treated as an expired session: the login screen
                                    // opens, every tracked activity is finished, and the listener
                                    // gets nothing.
                                    case "2": {
                                        ToastUtils.showToast("Token过期,请重新登录");
                                        MyApplication.mContext.startActivity(new Intent(MyApplication.mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        ActivityManager.getInstance().finshAllActivities();
                                        break;
                                    }
                                    // Any other code shows the server's msg; a body without msg
                                    // throws here, and the listener gets onFailure instead.
                                    default: {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                }
                            } else {
                                if (jsonObject.getString("code").equals("2")) {
                                    ToastUtils.showToast("Token过期,请重新登录");
                                    MyApplication.mContext.startActivity(new Intent(MyApplication.mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    ActivityManager.getInstance().finshAllActivities();
                                }
                                // Runs for every code, so the caller must check the code itself;
                                // for code "2" it runs right after the re-login has started.
                                okhttp.onResponse(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            okhttp.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as the other post, but index is passed back unchanged in each listener call so
     * that one listener can tell several requests apart; formBody comes third here.
     */
    public void post(final int index, final boolean isDisposeCode, RequestBody formBody, String path, final OkhttpImpl okhttp) {
        LogUtils.e("OkhttpUtil 网络请求路径", Finals.httpUrl + path);
        LogUtils.e("OkhttpUtil 网络请求参数", GsonUtils.getInstance().toJson(formBody));
        Request request;
        if (SPUtils.getString(SPUtils.token) == null || SPUtils.getString(SPUtils.token).length() == 0) {
            request = new Request.Builder()
                    .post(formBody)
                    .url(Finals.httpUrl + path)
                    .build();
        } else {
            request = new Request.Builder()
                    .post(formBody)
                    .url(Finals.httpUrl + path)
                    .addHeader("Cookie", "JSESSIONID=" + SPUtils.getString(SPUtils.token))
                    .build();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("OkhttpUtil onFailure", e.toString());

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.mContext.startActivity(new Intent(MyApplication.mContext, NetworkActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        ToastUtils.showToast("网络请求失败,请检查网络链接");
                        okhttp.onFailure(index);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                LogUtils.e("OkhttpUtil", data);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Invalid JSON or a missing code or msg ends in the catch and reports
                        // onFailure(index).
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (isDisposeCode) {
                                switch (jsonObject.getString("code")) {
                                    case "1": {
                                        okhttp.onResponse(index, data);
                                        break;
                                    }
                                    case "2": {
                                        ToastUtils.showToast("Token过期,请重新登录");
                                        MyApplication.mContext.startActivity(new Intent(MyApplication.mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        ActivityManager.getInstance().finshAllActivities();
                                        break;
                                    }
                                    default: {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                }
                            } else {
                                if (jsonObject.getString("code").equals("2")) {
                                    ToastUtils.showToast("Token过期,请重新登录");
                                    MyApplication.mContext.startActivity(new Intent(MyApplication.mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    ActivityManager.getInstance().finshAllActivities();
                                }
                                // Called for any code when isDisposeCode is false, as in the
                                // non-indexed overload.
                                okhttp.onResponse(index, data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            okhttp.onFailure(index);
                        }
                    }
                });
            }
        });
    }
}
