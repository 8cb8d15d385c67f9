package com.oblania.igewenmini.ui.user_info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

// TODO(issue 3): one cell per weak subject.
public class SubjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SubjectListAdapter(Context context) {
    }

    public void setData(String weaksubjects) {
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
