/*
 * Shows a list of groups, one row per GroupInfo. getView reuses recycled rows through a ViewHolder
 * kept in each row's tag, fills the four text fields from the item at that position, and wires two
 * row areas to open CourseStuActivity or SubGroupCourseActivity for that group. Both screens are
 * started with the context passed to the constructor.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.GroupInfo;
import com.renletix.xixuetang.ui.course.CourseStuActivity;
import com.renletix.xixuetang.ui.course.SubGroupCourseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this with the caller's list and keeps it by reference, so the list
     * must be non-null and notifyDataSetChanged must follow any change to it.
     */
    private List<GroupInfo> data = new ArrayList<>();

    public GroupAdapter(Context context, List<GroupInfo> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of calling get when the list is empty; otherwise an out-of-range
        // position throws, as List.get does.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.group_list_item, null);
            viewHolder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled row skip the ButterKnife lookup on
            // later calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GroupInfo info = data.get(position);
        viewHolder.tvGroupName.setText(info.getGroupName());
        viewHolder.tvTeacherName.setText(info.getTeacherName());
        viewHolder.tvSubjectName.setText(info.getSubjectName());
        // The count sits between a fixed prefix and suffix, so a count of 3 shows the prefix, then
        // "3", then the suffix.
        viewHolder.tvShareCourseCount.setText("共分享微课" + info.getShareCourseCount() + "节");
        // Both listeners are set again on every call. Otherwise a recycled row would still open
        // the group it showed before. Each listener captures this position's final info.
        viewHolder.llMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseStuActivity.actionStart(mContext, info);
            }
        });
        viewHolder.llSubGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubGroupCourseActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvGroupName)
        TextView tvGroupName;
        @Bind(R.id.tvTeacherName)
        TextView tvTeacherName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvShareCourseCount)
        TextView tvShareCourseCount;
        @Bind(R.id.llMember)
        LinearLayout llMember;
        @Bind(R.id.llSubGroup)
        LinearLayout llSubGroup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
