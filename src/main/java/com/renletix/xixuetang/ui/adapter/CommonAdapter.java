/*
 * Base list adapter that inflates one layout for every row and leaves the binding to subclasses.
 * getView reuses a recycled row by reading a Holder from the view's tag, then calls convert with
 * that row's item.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renletix.xixuetang.uitls.Holder;

import java.util.List;

/**
 * 通用列表适配器：每行用同一布局，由 convert 填充
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * The caller's list, kept by reference; change it, then call notifyDataSetChanged to show the
     * change.
     */
    protected List<T> data;
    private int layoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent without attaching gives the row correct layout params. A
        // recycled view must already carry its Holder as its tag, or the cast fails.
        Holder holder = convertView == null
                ? new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (Holder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Runs for fresh and recycled rows alike, so it must set every view state, not only the states
     * that differ from the layout.
     */
    public abstract void convert(Holder holder, T item);
}
