/*
 * Grid cells of a student's score detail: one cell per answer-card item, labelled with its
 * question number and item number ("3-2") over the student's score on it, or 未批 while it is
 * unmarked. The screens open the marking screen for the tapped cell's PaperItem.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.PaperItem;

import java.util.List;

public class ScoreDetaileGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PaperItem> data;

    public ScoreDetaileGridAdapter(Context context, List<PaperItem> data) {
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_grid_item, parent, false);
        }
        PaperItem item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(item.getQuestionNumber() + "-" + item.getQuestionItemNumber()
                + "\n" + (item.getScore() == null ? "未批" : item.getScore() + "分"));
        return convertView;
    }
}
