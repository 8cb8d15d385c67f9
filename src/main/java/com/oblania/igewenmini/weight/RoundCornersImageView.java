/*
 * An ImageView that clips its drawing to the view's full rectangle with rounded corners, using the
 * radii given to setRadius.
 */
package com.oblania.igewenmini.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class RoundCornersImageView extends ImageView {
    private Path path = new Path();
    /**
     * Both radii start at 0, so until setRadius is called the clip is a plain rectangle and the
     * corners stay square.
     */
    private float radiusX, radiusY;

    public RoundCornersImageView(Context context) {
        super(context);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radiusX, int radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        // Redraws the view so the new corners show at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radiusX, radiusY, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
