/*
 * Uploads a local file to object storage and returns its public image address. uploadFile first
 * posts an empty form to the server's getStsSign path and builds an OSS client from the temporary
 * credentials in the reply. It then puts the file under a key that starts with head/ and includes
 * the user's accid. Progress, success and upload failure are posted to the main thread through one
 * shared handler, while a failed signature request calls onFailure directly from the HTTP
 * callback. A new client is built for every upload; the class itself is a single, lazily created
 * instance.
 */
package com.oblania.igewenmini.utils.oss;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.oblania.igewenmini.MyApplication;
import com.oblania.igewenmini.bean.STSsignBean;
import com.oblania.igewenmini.utils.Finals;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;

import java.io.File;

import okhttp3.FormBody;

/**
 * 阿里云 OSS 上传: 先从服务端取 STS 签名, 再上传到 bucket, 返回 Finals.IMAGE_URL 下的图片地址.
 * 结果和进度都回到主线程.
 */
public class OSSUtil {
    public static String endpoint = "http://oss-cn-beijing.aliyuncs.com";
    public static String bucket = "igewen";
    private static OSSUtil ossUtil;
    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static OSSUtil getInstance() {
        if (ossUtil == null) {
            ossUtil = new OSSUtil();
        }
        return ossUtil;
    }

    public void uploadFile(final File file, final OSSImpl<String> ossImpl) {
        OkhttpUtil.getInstance().post(new FormBody.Builder().build(), true, "sinfor/getStsSign", new OkhttpImpl2() {
            @Override
            public void onResponse(String response) {
                // Expects the reply JSON to carry AccessKeyId, AccessKeySecret and SecurityToken,
                // which feed the credential provider below.
                STSsignBean sts = GsonUtils.getInstance().fromJson(response, STSsignBean.class);
                // 终端节点写成 IP 时, SDK 用这个值作 Host 头: bucket.终端节点
                ClientConfiguration configuration = new ClientConfiguration();
                // The Host value is the bucket name, a dot, and the endpoint's host, with the
                // scheme dropped by getAuthority.
                configuration.setIpWithHeader(bucket + "." + Uri.parse(endpoint).getAuthority());
                OSSClient client = new OSSClient(MyApplication.mContext, endpoint,
                        new OSSStsTokenCredentialProvider(sts.AccessKeyId, sts.AccessKeySecret, sts.SecurityToken), configuration);
                // Key layout: head/, the stored accid, an underscore, the current time in
                // milliseconds, another underscore, then the file name. For accid u1 and file
                // a.jpg, the key is head/u1_<millis>_a.jpg, so later uploads of the same file name
                // get new keys.
                final String objectKey = "head/" + SPUtils.getString(SPUtils.accid) + "_" + System.currentTimeMillis() + "_" + file.getName();
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, file.getAbsolutePath());
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                        // Each progress report is reposted, so ossImpl.onProgress runs on the UI
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ossImpl.onProgress(currentSize, totalSize);
                            }
                        });
                    }
                });
                client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The address handed back is Finals.IMAGE_URL followed directly by
                                // the object key, with no separator added.
                                ossImpl.onSuccess(Finals.IMAGE_URL + objectKey);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Logs the service error code when the server answered, otherwise the
                        // client exception, before the failure is reported.
                        LogUtils.e("OSSUtil 上传失败", "" + (serviceException != null ? serviceException.getErrorCode() : clientException));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("上传失败");
                                ossImpl.onFailure();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure() {
                // The signature request failed, so no upload is attempted and no toast is shown
                // here.
                ossImpl.onFailure();
            }
        });
    }
}
