package com.oblania.igewenmini.utils;

import android.graphics.Bitmap;

import java.io.File;

// TODO(issue 3): write the bitmap to a file.
public class BitmapUtil {

    public static File saveBitmapFile(Bitmap bitmap) {
        return null;
    }
}
