package com.oblania.igewenmini.weight.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// TODO(issue 6): the whiteboard.
public class DoodleView extends View {

    public DoodleView(Context context) {
        super(context);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
    }

    public void setImageView(Bitmap bitmap) {
    }

    public void paintBack() {
    }

    public Map<String, List<Transaction>> getUserData() {
        return new HashMap<>();
    }

    public void myResume(Map<String, List<Transaction>> userData) {
    }
}
