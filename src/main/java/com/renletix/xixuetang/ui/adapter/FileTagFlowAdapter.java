/*
 * Supplies tag views for a FlowLayout from a list of FileInfo: one TextView per item, showing the
 * file name, with a drawable that TextViewUtil picks from that name text. The same list reference
 * goes both to TagAdapter and to data, and getView reads names from data by position.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.FileInfo;
import com.renletix.xixuetang.uitls.TextViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileTagFlowAdapter extends TagAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<FileInfo> data = new ArrayList<>();
    private boolean showImage = true;

    public FileTagFlowAdapter(Context context, List datas) {
        super(datas);
        this.data = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public FileTagFlowAdapter(Context context, List datas, boolean showImage) {
        super(datas);
        this.data = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showImage = showImage;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // A new view is inflated for every tag with no parent. The Object argument is not
        // consulted; the text comes from data at position.
        TextView textView = (TextView) inflater.inflate(R.layout.file_tag_flow_item, null);
        textView.setText(data.get(position).getFile_name());
        // Reads the name back from the view, so the drawable choice always matches the text just
        // set.
        TextViewUtil.setDrawable(context, textView, textView.getText().toString());

        return textView;
    }
}
