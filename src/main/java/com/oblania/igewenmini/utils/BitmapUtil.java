/*
 * Writes a bitmap as a JPEG file into an images folder under the app's cache directory.
 */
package com.oblania.igewenmini.utils;

import android.graphics.Bitmap;

import com.oblania.igewenmini.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 把图片存成 jpg 文件, 失败返回 null
     */
    public static File saveBitmapFile(Bitmap bitmap) {
        File dir = new File(MyApplication.mContext.getCacheDir(), "images");
        dir.mkdirs();
        // The file is named after the current time in milliseconds plus .jpg.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Uses quality 90 of 100. Try-with-resources closes the stream before the file is
            // returned, and an IOException returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
