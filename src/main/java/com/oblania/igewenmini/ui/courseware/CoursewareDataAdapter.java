package com.oblania.igewenmini.ui.courseware;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.oblania.igewenmini.bean.CoursewareBean;

// TODO(issue 4): the courseware's pictures.
public class CoursewareDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CoursewareDataAdapter(CoursewareBean coursewareBean, Context context) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
