/*
 * Shows each student's answer to one test item: the name, the answer text, a right or wrong mark
 * and, when there is one, a link to the answer file, which is passed to DownloadUtil.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ExamItemDetaileInfo;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.Holder;

import java.util.List;

/**
 * 一道测练题各学生的作答：姓名、答案、对错，有答案文件时可打开
 */
public class ExamItemDetaileAdapter extends CommonAdapter<ExamItemDetaileInfo> {

    public ExamItemDetaileAdapter(Context context, List<ExamItemDetaileInfo> data) {
        super(context, data, R.layout.exam_item_detaile_item);
    }

    /**
     * Only an isRight equal to TRUE, ignoring case, shows a tick; null, FALSE or any other text
     * shows a cross.
     */
    @Override
    public void convert(Holder holder, final ExamItemDetaileInfo info) {
        ((TextView) holder.getView(R.id.txtUserName)).setText(info.getUserName());
        ((TextView) holder.getView(R.id.tvAnswer)).setText(info.getResult());
        ((TextView) holder.getView(R.id.tvResult)).setText("TRUE".equalsIgnoreCase(info.getIsRight()) ? "√" : "×");
        TextView tvResultFile = (TextView) holder.getView(R.id.tvResultFile);
        // Visibility is set on every call because rows are recycled; otherwise a row that once
        // showed a file would keep the link for a student who has none.
        tvResultFile.setVisibility(TextUtils.isEmpty(info.getResultFile()) ? View.GONE : View.VISIBLE);
        // A new listener is set on each bind, so it captures this row's info. The file name is
        // appended to a fixed host prefix, so "x.png" becomes that prefix followed by x.png.
        tvResultFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(context, "http://files.example/" + info.getResultFile());
            }
        });
    }
}
