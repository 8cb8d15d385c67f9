/*
 * Stand-in for the camera library's JCameraView. A camera is a device: this view shows a capture
 * button and a back button; capture hands the listener a placeholder frame (a plain grey
 * picture), so the app's own path runs. Nothing is recorded.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private JCameraListener listener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        TextView capture = button("拍照", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        capture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture always hands the listener a new 640 by 480 grey frame, unlike the camera
                // library, which gives the photo the camera took.
                Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.GRAY);
                if (listener != null) listener.captureSuccess(frame);
            }
        });
        button("返回", Gravity.BOTTOM | Gravity.START).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) leftClickListener.onClick();
            }
        });
    }

    private TextView button(String text, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(48, 48, 48, 48);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /**
     * The path is ignored and nothing is recorded, while the library saves recorded video there.
     */
    public void setSaveVideoPath(String path) {
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }
}
