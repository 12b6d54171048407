/*
 * Base of the one-line lists of the question banks (grades, subjects): each row shows the name
 * that nameOf gives for its item in paper_name_item's tvName, and a tap on a row goes to onRowClick
 * when the subclass wants rows to act by themselves.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;

import java.util.List;

public abstract class NameListAdapter<T> extends BaseAdapter {
    protected Context context;
    private LayoutInflater inflater;
    /** The caller's list, refreshed in place and announced with notifyDataSetChanged. */
    private List<T> data;
    private boolean rowsClickable;

    public NameListAdapter(Context context, List<T> data, boolean rowsClickable) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.rowsClickable = rowsClickable;
    }

    protected abstract String nameOf(T item);

    protected void onRowClick(T item) {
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
            convertView = inflater.inflate(R.layout.paper_name_item, parent, false);
        }
        final T item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(nameOf(item));
        if (rowsClickable) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(item);
                }
            });
        }
        return convertView;
    }
}
