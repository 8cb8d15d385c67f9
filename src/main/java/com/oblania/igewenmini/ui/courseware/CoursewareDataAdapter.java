/*
 * RecyclerView adapter that shows every page image of one CoursewareBean, one row per entry in
 * getImagePath, and loads each image with Glide.
 */
package com.oblania.igewenmini.ui.courseware;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.CoursewareBean;

/**
 * 课件的每一页图片
 */
public class CoursewareDataAdapter extends RecyclerView.Adapter<CoursewareDataAdapter.ViewHolder> {
    private CoursewareBean coursewareBean;
    private Context context;

    public CoursewareDataAdapter(CoursewareBean coursewareBean, Context context) {
        this.coursewareBean = coursewareBean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_courseware_data, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Default options show the yujiazai drawable while loading and pic_jiazaishibai_icon on
        // error; loading into the holder's ImageView also replaces any earlier request on a
        // recycled row.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.yujiazai).error(R.mipmap.pic_jiazaishibai_icon))
                .load(coursewareBean.getImagePath().get(position))
                .into(holder.coursewareImage);
    }

    @Override
    public int getItemCount() {
        // A null path list counts as zero pages, so nothing is drawn; 5 paths give 5 rows.
        return coursewareBean.getImagePath() == null ? 0 : coursewareBean.getImagePath().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coursewareImage;

        ViewHolder(View view) {
            super(view);
            coursewareImage = (ImageView) view.findViewById(R.id.coursewareImage);
        }
    }
}
