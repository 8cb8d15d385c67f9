/*
 * RecyclerView adapter that shows one row per CoursewareBean, with its name and a time formatted
 * by TimeUtils.getTime04. It works on the caller's list object, so any change the owner makes
 * becomes visible after a notify call. Taps and long presses on a row go to the registered
 * OnItemClickListener with the row's bound position. setOnItemClickListener must be called before
 * the user can touch a row.
 */
package com.oblania.igewenmini.ui.courseware;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.CoursewareBean;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.TimeUtils;

import java.util.List;

public class CoursewareAdapter extends RecyclerView.Adapter<CoursewareAdapter.ViewHolder> {
    Context context;
    List<CoursewareBean> coursewareBeanList;
    OnItemClickListener onItemClickListener;


    public CoursewareAdapter(Context context, List<CoursewareBean> coursewareBeanList) {
        this.context = context;
        this.coursewareBeanList = coursewareBeanList;
        // Logs the whole list as JSON on construction.
        LogUtils.e("~~!!!!", GsonUtils.getInstance().toJson(coursewareBeanList));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters, but attaching is left to RecyclerView, as it
        // requires.
        View view = LayoutInflater.from(context).inflate(R.layout.item_courseware, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Adapter 数据变动使用
     */

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners are recreated on every bind, so each one reports the position this row was
        // last bound at.
        holder.coursewareName.setText(coursewareBeanList.get(position).getName());
        holder.coursewareTime.setText(TimeUtils.getTime04(coursewareBeanList.get(position).getTime()));
        holder.coursewareItemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position);
            }
        });
        holder.coursewareItemLay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemClickListener.onLongClick(position);
                // The long press is consumed, so releasing it does not also open the courseware.
                return true;
            }
        });
    }

    /**
     * adapter数据的个数
     */
    @Override
    public int getItemCount() {
        return coursewareBeanList.size();
    }

    /**
     * 定义viewholder相当于listview中的 ViewHolder 类
     */

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coursewareName)
        TextView coursewareName;
        @BindView(R.id.coursewareTime)
        TextView coursewareTime;
        @BindView(R.id.coursewareItemLay)
        LinearLayout coursewareItemLay;


        ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields through the generated ViewHolder binding.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The contract implemented by CoursewareActivity; both methods receive the adapter position.
     */
    public interface OnItemClickListener {

        void onClick(int potion);

        void onLongClick(int position);

    }

}
