/*
 * Full-screen popup offering four choices. Tapping a choice calls the matching listener method and
 * then dismisses, and tapping the shadow only dismisses. The listener must be set before a choice
 * is tapped, because onClick calls it without a null check.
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

public class ChooseSubjectPopView extends PopupWindow implements View.OnClickListener {

    OnTextClickListener onTextClickListener;//外置的监听器
    Context context;

    /**
     * yunwen is bound to the R.id.yuwen view; each view's id picks its branch in onClick.
     */
    TextView yunwen, shuxue, yingyu, wuli;
    View view;
    View chooseSubjectShadow;

    public ChooseSubjectPopView(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_subject, null);
        chooseSubjectShadow = view.findViewById(R.id.chooseSubjectShadow);
        yunwen = view.findViewById(R.id.yuwen);
        shuxue = view.findViewById(R.id.shuxue);
        yingyu = view.findViewById(R.id.yingyu);
        wuli = view.findViewById(R.id.wuli);

        setContentView(view);
        /*设置弹窗的宽和高*/
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        /*设置弹窗可点击*/
        this.setFocusable(true);
        /*实例化一个ColorDrawable颜色为透明*/
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A fully transparent background leaves only the inflated layout's own colors visible.
        this.setBackgroundDrawable(dw);
        /*设置弹出窗体动画效果*/
        this.setAnimationStyle(R.style.take_photo_anim);
        initview();
    }

    private void initview() {
        chooseSubjectShadow.setOnClickListener(this); //窗体阴影监听
        yunwen.setOnClickListener(this);  //监听其中一个TextVIew
        shuxue.setOnClickListener(this);
        yingyu.setOnClickListener(this);
        wuli.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseSubjectShadow:
                // Tapping the shadow closes the popup without notifying the listener.
                dismiss();
                break;
            case R.id.yuwen:
                //调用监听器中的方法
                onTextClickListener.yuwen();
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
                dismiss();
                break;
            case R.id.shuxue:
                //调用监听器中的方法
                onTextClickListener.shuxue();
                dismiss();
                break;
            case R.id.yingyu:
                //调用监听器中的方法
                onTextClickListener.yingyu();
                dismiss();
                break;
            case R.id.wuli:
                //调用监听器中的方法
                onTextClickListener.wuli();
                dismiss();
                break;
            default:
                break;
        }
    }

    //监听器的插口，需要外部调用时使用
    public interface OnTextClickListener {
        /**
         * One method for each choice view, none taking arguments; the caller learns the choice
         * from which method fires.
         */
        public void yuwen();

        public void shuxue();

        public void yingyu();

        public void wuli();
    }

    //需要外部监听器时设置即可
    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        // Replaces any earlier listener; if null is passed, the next choice tap throws.
        this.onTextClickListener = onTextClickListener;
    }
}
