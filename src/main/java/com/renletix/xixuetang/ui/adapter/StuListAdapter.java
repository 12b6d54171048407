/*
 * Shows students on the quick-answer screen: the one picked at random, or those who answered in
 * the current round, in the order the service gives them. A row shows the student's name and,
 * when the student sent one, the answer; a recycled row clears the answer of the previous student.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.UserInfo;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StuListAdapter extends BaseAdapter {
    private List<UserInfo> data = new ArrayList<>();
    private LayoutInflater inflater;

    public StuListAdapter(Context context, List<UserInfo> data) {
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
            convertView = inflater.inflate(R.layout.stu_list_item, null);
        }
        UserInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(info.getUser_name());
        TextView tvAnswer = (TextView) convertView.findViewById(R.id.tvAnswer);
        if (StringUtil.isEmpty(info.getAnswer())) {
            tvAnswer.setText("");
            tvAnswer.setVisibility(View.GONE);
        } else {
            tvAnswer.setText(info.getAnswer());
            tvAnswer.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
