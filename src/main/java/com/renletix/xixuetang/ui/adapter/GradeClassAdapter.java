/*
 * Shows the classes of one grade as grid cells, one per ClassInfo, with the class name and a
 * highlight on the class that SelectLessonActivity marked as selected. getItem returns the
 * ClassInfo itself, which the screen's item click reads. Rows are recycled through a ViewHolder
 * kept in the view tag, so every call sets the text and the background again.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class GradeClassAdapter extends BaseAdapter {
    private List<ClassInfo> data = new ArrayList<>();
    private LayoutInflater inflater;

    public GradeClassAdapter(Context context, List<ClassInfo> data) {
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
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.grade_class_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassInfo info = data.get(position);
        holder.tvClassName.setText(info.getName());
        // Same highlight as ClassGroupAdapter; a recycled cell may still carry the old one.
        if (info.isSelected()) {
            holder.tvClassName.setBackgroundColor(Color.parseColor("#20b2ed"));
            holder.tvClassName.setTextColor(Color.WHITE);
        } else {
            holder.tvClassName.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tvClassName.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvClassName;

        ViewHolder(View view) {
            tvClassName = (TextView) view.findViewById(R.id.tvClassName);
        }
    }
}
