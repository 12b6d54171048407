/*
 * Lists the subgroups of one class, each row showing the subgroup's name and its members' names.
 * A tap on a row is handled by SubGroupCourseActivity's item listener, which opens the members.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.SubGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class SubGroupCourseListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, kept by reference; the caller refills it and calls notifyDataSetChanged.
     */
    private List<SubGroupInfo> data = new ArrayList<>();

    public SubGroupCourseListAdapter(Context context, List<SubGroupInfo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sub_group_course_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubGroupInfo info = data.get(position);
        holder.tvGroup.setText(info.getName());
        holder.tvMemberName.setText(info.getMemberName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvGroup;
        TextView tvMemberName;

        ViewHolder(View view) {
            tvGroup = (TextView) view.findViewById(R.id.tvGroup);
            tvMemberName = (TextView) view.findViewById(R.id.tvMemberName);
        }
    }
}
