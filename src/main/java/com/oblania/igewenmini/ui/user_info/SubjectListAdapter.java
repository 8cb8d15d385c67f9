/*
 * Shows a user's weak subjects, one cell each. setData turns the server's single separated string
 * into a new list and redraws; binding puts one subject name in a cell.
 */
package com.oblania.igewenmini.ui.user_info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblania.igewenmini.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 薄弱科目: 服务端用逗号分隔的一个字符串, 每科一格
 */
public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.ViewHolder> {
    private Context context;
    private List<String> subjects = new ArrayList<>();

    public SubjectListAdapter(Context context) {
        this.context = context;
    }

    public void setData(String weaksubjects) {
        subjects = new ArrayList<>();
        // Null, empty or whitespace-only input leaves the list empty, so no cells show.
        if (weaksubjects != null && !weaksubjects.trim().isEmpty()) {
            // Splits on an ASCII or full-width comma with any spaces around it. For example, " 数学
            // , 英语，物理 " is trimmed and gives 数学, 英语 and 物理. A trailing comma adds no empty cell,
            // because split drops trailing empty strings.
            subjects.addAll(Arrays.asList(weaksubjects.trim().split("\\s*[,，]\\s*")));
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.subjectName.setText(subjects.get(position));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;

        ViewHolder(View view) {
            super(view);
            subjectName = (TextView) view.findViewById(R.id.subjectName);
        }
    }
}
