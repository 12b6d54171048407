/*
 * Shows the teacher's classes for the quick-answer screen, one row per ClassInfo with its group
 * name. The list is the one SelectClassActivity refills in place, so notifyDataSetChanged shows
 * the new rows; getItem hands the tapped ClassInfo back to the activity.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends BaseAdapter {
    private List<ClassInfo> data = new ArrayList<>();
    private LayoutInflater inflater;

    public ClassListAdapter(Context context, List<ClassInfo> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.class_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tvClassName)).setText(data.get(position).getGroupName());
        return convertView;
    }
}
