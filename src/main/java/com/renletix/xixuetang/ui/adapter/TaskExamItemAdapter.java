package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.ui.task.ExamItemDetaileActivity;

import java.util.List;

/**
 * 测练总体情况中的题目：题号、题型和选择题答案，点击查看该题各学生的作答
 */
public class TaskExamItemAdapter extends BaseAdapter {
    private Context context;
    private List<ExamItem> data;

    public TaskExamItemAdapter(Context context, List<ExamItem> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.task_exam_detaile_item, parent, false);
        }
        final ExamItem item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tvNo)).setText("第" + (position + 1) + "题");
        ((TextView) convertView.findViewById(R.id.tvType)).setText(item.getType() == 1 ? "选择题" : "其他题");
        TextView tvRight = (TextView) convertView.findViewById(R.id.tvRight);
        tvRight.setText("正确答案：" + item.getResult());
        tvRight.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.btnDetaile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExamItemDetaileActivity.class);
                intent.putExtra("examItem", item);
                intent.putExtra("index", position + 1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
