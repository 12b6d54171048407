/*
 * Rows of the draft-paper list: the paper's name and subject, a tap that opens it in
 * PaperEditActivity, and a delete link that asks first and then calls the hosting
 * PaperUnReleaseActivity's deletePaper, so the adapter must be built with that activity.
 */
package com.renletix.xixuetang.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.ui.paper.add.PaperUnReleaseActivity;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.List;

/**
 * Binds each draft paper row; both links are wired again on every bind, so a recycled row acts on
 * the paper it currently shows rather than on the one it showed before.
 */
public class PaperUnReleaseAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied; getCount, getItem and getView all read it directly.
     */
    private List<PaperInfo> data;

    public PaperUnReleaseAdapter(Context context, List<PaperInfo> data) {
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.paper_unrelease_item, parent, false);
        }
        // The subject line is set to an empty string rather than left alone when the paper has no
        // subject name, so a recycled row does not keep the previous paper's subject.
        final PaperInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.tvSubject)).setText(
                StringUtil.isEmpty(info.getSubName()) ? "" : "科目：" + info.getSubName());
        convertView.findViewById(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with only the paper id, using the context the adapter was built
                // with.
                PaperEditActivity.actionStart(context, info.getId());
            }
        });
        convertView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setMessage("确认删除吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The dialog is dismissed before deletePaper runs; the 取消 button
                                // has no listener, so it only closes the dialog.
                                dialog.dismiss();
                                ((PaperUnReleaseActivity) context).deletePaper(position, info.getId());
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });
        return convertView;
    }
}
