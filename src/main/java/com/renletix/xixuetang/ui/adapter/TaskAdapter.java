/*
 * Binds a sectioned task list into ListView rows. The inherited CategoryAdapter supplies the row
 * type and item for each position, and getView inflates either a category header that shows a name
 * or a task row. Task rows show the task name, resource file, group and user text and a start–end
 * date line. Each task row has four tappable sections, and each one launches a different task
 * screen for that row's TaskInfo. Task rows keep their ViewHolder in the view tag, and ButterKnife
 * fills each holder's fields when the holder is built.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.Category;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.task.TaskDetaileActivity;
import com.renletix.xixuetang.ui.task.TaskExamActivity;
import com.renletix.xixuetang.ui.task.TaskQuestionActivity;
import com.renletix.xixuetang.ui.task.TaskReviewActivity;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.List;

public class TaskAdapter extends CategoryAdapter<TaskInfo> {
    public TaskAdapter(Context context, List<Category<TaskInfo>> data) {
        super(context, data);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 rows expect getItem to return the category name as a String, and type 1 rows
        // expect a TaskInfo; any other type skips the switch and returns convertView as passed in.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.category_list_item, null);
                }
                // The header holder is not kept in the tag, so ButterKnife binds it again on every
                // call.
                CategoryViewHolder categoryHolder = new CategoryViewHolder(convertView);
                String categoryName = (String) getItem(position);
                categoryHolder.tvName.setText(categoryName);
                break;
            case 1:
                ViewHolder viewHolder = null;

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.task_item, null);
                    viewHolder = new ViewHolder(convertView);
                    // Keeping the holder in the tag lets a recycled row skip the view lookups in
                    // the else branch.
                    convertView.setTag(viewHolder);
                }else{
                    viewHolder=(ViewHolder)convertView.getTag();
                }
                // Final so the click listeners below capture this row's task; the listeners are
                // replaced on every bind, so a recycled row never opens the task it showed
                // earlier.
                final TaskInfo info = (TaskInfo) getItem(position);
                viewHolder.tvName.setText(info.getTaskName());
                viewHolder.tvResourceFile.setText(info.getResourceFiel());
                viewHolder.tvGroup.setText(info.getGroupAndUser());
                // Both ends use the same yyyy-MM-dd pattern and are joined by " - " after the
                // fixed label.
                viewHolder.tvDate.setText("开始结束时间：" + StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd") + " - " + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd"));
                viewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskDetaileActivity.actionStart(mContext, info);
                    }
                });
                viewHolder.llQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskQuestionActivity.actionStart(mContext, info);
                    }
                });
                viewHolder.llShowReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskReviewActivity.actionStart(mContext, info);
                    }
                });
                viewHolder.llExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskExamActivity.actionStart(mContext, info);
                    }
                });
                // Null and empty exam content both hide the exam entry and its companion viewExam;
                // both branches set visibility so a recycled row never keeps the previous task's
                // state.
                if(info.getExamContent()!=null&&!info.getExamContent().equals("")){
                    viewHolder.llExam.setVisibility(View.VISIBLE);
                    viewHolder.viewExam.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.llExam.setVisibility(View.GONE);
                    viewHolder.viewExam.setVisibility(View.GONE);
                }

                break;
        }
        return convertView;
    }

    /**
     * Holds the single name label of a category header row.
     */
    static class CategoryViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        CategoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Caches a task row's labels and clickable sections so a recycled row is rebound without
     * searching the layout again.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvResourceFile)
        TextView tvResourceFile;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvGroup)
        TextView tvGroup;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvQuestion)
        TextView tvQuestion;
        @Bind(R.id.tvShowReview)
        TextView tvShowReview;
        @Bind(R.id.tvExam)
        TextView tvExam;
        @Bind(R.id.llDetail)
        LinearLayout llDetail;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;
        @Bind(R.id.llShowReview)
        LinearLayout llShowReview;
        @Bind(R.id.llExam)
        LinearLayout llExam;
        @Bind(R.id.viewExam)
        View viewExam;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
