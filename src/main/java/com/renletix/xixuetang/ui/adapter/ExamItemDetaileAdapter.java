package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ExamItemDetaileInfo;
import com.renletix.xixuetang.uitls.DownloadUtil;

import java.util.List;

/**
 * 一道测练题各学生的作答：姓名、答案、对错，有答案文件时可打开
 */
public class ExamItemDetaileAdapter extends BaseAdapter {
    private Context context;
    private List<ExamItemDetaileInfo> data;

    public ExamItemDetaileAdapter(Context context, List<ExamItemDetaileInfo> data) {
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.exam_item_detaile_item, parent, false);
        }
        final ExamItemDetaileInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.txtUserName)).setText(info.getUserName());
        ((TextView) convertView.findViewById(R.id.tvAnswer)).setText(info.getResult());
        ((TextView) convertView.findViewById(R.id.tvResult)).setText("TRUE".equalsIgnoreCase(info.getIsRight()) ? "√" : "×");
        TextView tvResultFile = (TextView) convertView.findViewById(R.id.tvResultFile);
        if (TextUtils.isEmpty(info.getResultFile())) {
            tvResultFile.setVisibility(View.GONE);
        } else {
            tvResultFile.setVisibility(View.VISIBLE);
            tvResultFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, "http://files.example/" + info.getResultFile());
                }
            });
        }
        return convertView;
    }
}
