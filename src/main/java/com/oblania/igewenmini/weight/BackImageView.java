/*
 * Image view that works as a back button: a click sets RESULT_OK with an empty Intent on the host
 * activity and finishes it.
 */
package com.oblania.igewenmini.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class BackImageView extends ImageView {
    Context context;

    /**
     * Stores the third context but never calls init, so no click handling is attached.
     */
    public BackImageView(Context context, AttributeSet attrs, Context context1) {
        super(context, attrs);
        this.context = context1;
    }

    public BackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BackImageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // The context must be an Activity; any other context makes this cast throw during
        // construction.
        Activity activity = (Activity) context;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
            }
        });
    }
}
