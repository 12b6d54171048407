package com.renletix.xixuetang.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.task.add.TaskEditActivity;
import com.renletix.xixuetang.ui.task.add.TaskUnReleaseActivity;

import java.util.List;

/**
 * 未发布的任务：点击编辑打开任务预览，点击删除确认后删除
 */
public class TaskUnReleaseAdapter extends BaseAdapter {
    private TaskUnReleaseActivity activity;
    private List<TaskInfo> data;

    public TaskUnReleaseAdapter(TaskUnReleaseActivity activity, List<TaskInfo> data) {
        this.activity = activity;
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.task_unrelease_item, parent, false);
        }
        final TaskInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(info.getTaskName());
        ((TextView) convertView.findViewById(R.id.tvSubjectName)).setText(info.getSubjectName());
        convertView.findViewById(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TaskEditActivity.class);
                intent.putExtra("taskId", info.getId());
                activity.startActivity(intent);
            }
        });
        convertView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showConfirmDialog("确定删除任务“" + info.getTaskName() + "”？", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                        activity.deleteTask(position, info.getId());
                    }
                });
            }
        });
        return convertView;
    }
}
