/*
 * Full-screen popup offering two choices. A choice tap calls the matching listener method and
 * dismisses, and a shadow tap only dismisses. The listener must be set before a choice is tapped,
 * because it is called without a null check.
 */
package com.oblania.igewenmini.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblania.igewenmini.R;

public class PhotoSelectPopView extends PopupWindow implements View.OnClickListener {

    OnTextClickListener onTextClickListener;//外置的监听器
    Context context;

    TextView photoSelectByCamera, photoSelectByPhotoAlbum;
    View view;
    View photoSelectShadow;

    public PhotoSelectPopView(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.popup_choosepic, null);
        photoSelectShadow = view.findViewById(R.id.photoSelectShadow);
        photoSelectByCamera = view.findViewById(R.id.photoSelectByCamera);
        photoSelectByPhotoAlbum = view.findViewById(R.id.photoSelectByPhotoAlbum);

        setContentView(view);
        /*设置弹窗的宽和高*/
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Filling the parent in both directions gives the whole screen area to the popup.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        /*设置弹窗可点击*/
        this.setFocusable(true);
        /*实例化一个ColorDrawable颜色为透明*/
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // Transparent, so only the inflated layout's own colors show.
        this.setBackgroundDrawable(dw);
        /*设置弹出窗体动画效果*/
        this.setAnimationStyle(R.style.take_photo_anim);
        initview();
    }

    private void initview() {
        photoSelectShadow.setOnClickListener(this); //窗体阴影监听
        photoSelectByCamera.setOnClickListener(this);  //监听其中一个TextVIew
        photoSelectByPhotoAlbum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photoSelectShadow:
                // A shadow tap closes the popup without calling the listener.
                dismiss();
                break;
            case R.id.photoSelectByCamera:
                //调用监听器中的方法
                onTextClickListener.cameraClick();
                // dismiss follows the listener call, so the callback runs while the popup is still
                // visible.
                dismiss();
                break;
            case R.id.photoSelectByPhotoAlbum:
                //调用监听器中的方法
                onTextClickListener.albumClick();
                dismiss();
                break;
            default:
                break;
        }
    }

    //监听器的插口，需要外部调用时使用
    public interface OnTextClickListener {
        /**
         * Each method matches one choice view and takes no arguments.
         */
        public void cameraClick();

        public void albumClick();
    }

    //需要外部监听器时设置即可
    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        // Replaces any earlier listener; if it is null, a choice tap throws.
        this.onTextClickListener = onTextClickListener;
    }
}
