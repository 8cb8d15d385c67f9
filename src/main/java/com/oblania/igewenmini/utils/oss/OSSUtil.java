package com.oblania.igewenmini.utils.oss;

import java.io.File;

// TODO(issue 3): STS credentials from the server, upload with the Aliyun OSS SDK.
public class OSSUtil {
    private static OSSUtil ossUtil;

    public static OSSUtil getInstance() {
        if (ossUtil == null) {
            ossUtil = new OSSUtil();
        }
        return ossUtil;
    }

    public void uploadFile(File file, OSSImpl<String> ossImpl) {
        ossImpl.onFailure();
    }
}
