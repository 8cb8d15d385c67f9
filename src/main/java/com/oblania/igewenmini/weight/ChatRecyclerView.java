package com.oblania.igewenmini.weight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

// TODO(issue 5): tell the listener when the height changes.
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

    public interface OnSizeChangedLisener {
        void onSize();
    }
}
