/*
 * Shows one row per ClassInfo with its name, a highlight when it is selected, and a spinner of
 * score labels. The spinner's chosen index is written back into that ClassInfo. getView recycles
 * rows through a ViewHolder stored as the view tag, so it sets every piece of row state again on
 * each call.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupAdapter extends BaseAdapter {
    private List<ClassInfo> data = new ArrayList<>();
    private List<String> scoreList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    ArrayAdapter<String> scoreAdapter;

    public ClassGroupAdapter(Context context, List<ClassInfo> data, List<String> scoreList) {
        this.context = context;
        this.data = data;
        this.scoreList = scoreList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list yields 0, the same as size(). getItem returns null in that case.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.class_group_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassInfo info = data.get(position);
        holder.text.setText(info.getName());
        // Both branches set a color because a recycled row may still carry the previous item's
        // highlight.
        if (info.isSelected()) {
            holder.llBg.setBackgroundColor(Color.parseColor("#20b2ed"));
        } else {
            holder.llBg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // A new ArrayAdapter over the shared scoreList is built for every row bound, and the field
        // keeps only the last one.
        scoreAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, scoreList);
        scoreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spScore.setAdapter(scoreAdapter);
        // The stored index is shown first. The listener attached next replaces the one from the
        // row's earlier item, so a new pick updates the ClassInfo now bound rather than a stale
        // one.
        holder.spScore.setSelection(info.getPosition());
        holder.spScore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                info.setPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.spScore)
        Spinner spScore;
        @Bind(R.id.llBg)
        LinearLayout llBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
