/*
 * Binds unpublished tasks through CommonAdapter's convert. The edit link starts TaskEditActivity
 * with the task id. The delete link asks through the activity's showConfirmDialog before calling
 * its deleteTask. The adapter keeps the TaskUnReleaseActivity itself, not just a Context, because
 * both of those calls live on it.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.task.add.TaskEditActivity;
import com.renletix.xixuetang.ui.task.add.TaskUnReleaseActivity;
import com.renletix.xixuetang.uitls.Holder;

import java.util.List;

/**
 * 未发布的任务：点击编辑打开任务预览，点击删除确认后删除
 */
public class TaskUnReleaseAdapter extends CommonAdapter<TaskInfo> {
    private TaskUnReleaseActivity activity;

    public TaskUnReleaseAdapter(TaskUnReleaseActivity activity, List<TaskInfo> data) {
        super(activity, data, R.layout.task_unrelease_item);
        this.activity = activity;
    }

    @Override
    public void convert(Holder holder, final TaskInfo info) {
        ((TextView) holder.getView(R.id.tvName)).setText(info.getTaskName());
        ((TextView) holder.getView(R.id.tvSubjectName)).setText(info.getSubjectName());
        holder.getView(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TaskEditActivity.class);
                intent.putExtra("taskId", info.getId());
                activity.startActivity(intent);
            }
        });
        holder.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showConfirmDialog("确定删除任务“" + info.getTaskName() + "”？", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                        // The index is looked up with indexOf when the user confirms, so it
                        // matches the list as it is then, not as it was when the row was bound;
                        // the dialog is dismissed first.
                        activity.deleteTask(data.indexOf(info), info.getId());
                    }
                });
            }
        });
    }
}
