/*
 * A RecyclerView that calls its listener after any size change in which the height differs from
 * before. Changes to the width alone are ignored.
 */
package com.oblania.igewenmini.weight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 聊天列表: 高度变化(如弹出键盘)时通知监听者
 */
public class ChatRecyclerView extends RecyclerView {
    private OnSizeChangedLisener onSizeChangedLisener;

    public ChatRecyclerView(Context context) {
        super(context);
    }

    public ChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedLisener(OnSizeChangedLisener onSizeChangedLisener) {
        this.onSizeChangedLisener = onSizeChangedLisener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This runs after super, so the list already has its new size. The first layout from zero
        // height also counts as a change.
        if (h != oldh && onSizeChangedLisener != null) {
            onSizeChangedLisener.onSize();
        }
    }

    public interface OnSizeChangedLisener {
        void onSize();
    }
}
