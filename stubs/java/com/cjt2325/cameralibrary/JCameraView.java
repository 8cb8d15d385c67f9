/*
 * Stand-in for the camera library's JCameraView. A camera is a device: this is a plain view.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// TODO(issue 5): capture control handing the listener a placeholder frame.
public class JCameraView extends FrameLayout {

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
