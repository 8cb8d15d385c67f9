/*
 * Shows a confirm dialog before a courseware item is deleted, reusing the clear-cache dialog
 * layout with its own message. The OK button calls ICourseware.delCoursewareOk, then toasts and
 * dismisses. Cancel calls delCoursewareCancel and dismisses. The deletion itself is done by the
 * ICourseware implementer.
 */
package com.oblania.igewenmini.ui.courseware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.weight.MyDialog;

public class CoursewarePresenter {

    ICourseware iCourseware;
    public CoursewarePresenter(ICourseware iCourseware) {
        this.iCourseware = iCourseware;
    }

    public void hintDelMyCourseware(Context context, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_clear_cache, null);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        content.setText("此课件删除后不可恢复");
        final MyDialog dialog = new MyDialog(context, view, R.style.dialog);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iCourseware.delCoursewareCancel();
                dialog.dismiss();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iCourseware.delCoursewareOk();
                // position is only appended to the toast text; the row that is removed is chosen
                // by the view.
                ToastUtils.showToast("课件删除成功" + position);
                dialog.dismiss();
            }
        });

    }



}
