/*
 * Fills the rows of a test's overall results through CommonAdapter, which supplies data, context
 * and the Holder that convert writes into. Each row shows a numbered item, its kind, and for
 * choice items the correct answer. Its detail button starts ExamItemDetaileActivity with the item
 * and that same number.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.ui.task.ExamItemDetaileActivity;
import com.renletix.xixuetang.uitls.Holder;

import java.util.List;

/**
 * 测练总体情况中的题目：题号、题型和选择题答案，点击查看该题各学生的作答
 */
public class TaskExamItemAdapter extends CommonAdapter<ExamItem> {

    public TaskExamItemAdapter(Context context, List<ExamItem> data) {
        super(context, data, R.layout.task_exam_detaile_item);
    }

    @Override
    public void convert(Holder holder, final ExamItem item) {
        // The number is the item's place in data plus one, found with indexOf rather than passed
        // in: the third item, at index 2, reads 第3题 and is sent as index 3.
        final int number = data.indexOf(item) + 1;
        ((TextView) holder.getView(R.id.tvNo)).setText("第" + number + "题");
        ((TextView) holder.getView(R.id.tvType)).setText(item.getType() == 1 ? "选择题" : "其他题");
        TextView tvRight = (TextView) holder.getView(R.id.tvRight);
        tvRight.setText("正确答案：" + item.getResult());
        // Only type 1 shows the answer line; for any other type the text is still set but the view
        // is hidden.
        tvRight.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.btnDetaile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExamItemDetaileActivity.class);
                intent.putExtra("examItem", item);
                intent.putExtra("index", number);
                context.startActivity(intent);
            }
        });
    }
}
