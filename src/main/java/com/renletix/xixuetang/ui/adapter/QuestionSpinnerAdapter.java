/*
 * Spinner adapter over the numbers of a paper's answer-card items (QuestionNumber.showNumber,
 * e.g. "4 (2)"); the screens step through the items with it and refresh it in place with
 * notifyDataSetChanged.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.model.QuestionNumber;

import java.util.List;

/**
 * Serves two row layouts from one list: the closed spinner uses simple_spinner_item and the open
 * list uses simple_spinner_dropdown_item, and both are filled through the same text1 view.
 */
public class QuestionSpinnerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<QuestionNumber> data;

    public QuestionSpinnerAdapter(Context context, List<QuestionNumber> data) {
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
        // Ids are just positions, so they change whenever the list is reordered or shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Inflates layoutId only when there is no view to reuse, then overwrites text1 every time, so
     * a reused view carries no old label; a show number of 7 reads 第7题.
     */
    private View bind(int position, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        QuestionNumber number = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText("第" + number.getShowNumber() + "题");
        return convertView;
    }
}
