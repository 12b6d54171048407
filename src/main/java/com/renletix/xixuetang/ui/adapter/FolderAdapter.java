/*
 * Spinner adapter over the teacher's paper folders (PaperEdit.TextValue: value is the folder id,
 * text its name, groupName the parent folder). The row layout comes from the caller and must hold
 * a TextView tvName; the same layout serves the closed spinner and its drop-down.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.PaperEdit;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PaperEdit.TextValue> data;
    private int layoutId;

    public FolderAdapter(Context context, List<PaperEdit.TextValue> data, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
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
            convertView = inflater.inflate(layoutId, parent, false);
        }
        PaperEdit.TextValue folder = data.get(position);
        // A folder under a parent shows as "parent / folder".
        String name = StringUtil.isEmpty(folder.getGroupName()) ? folder.getText()
                : folder.getGroupName() + " / " + folder.getText();
        ((TextView) convertView.findViewById(R.id.tvName)).setText(name);
        return convertView;
    }
}
