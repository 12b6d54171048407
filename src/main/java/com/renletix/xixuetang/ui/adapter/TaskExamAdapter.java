/*
 * Lists students as rows with a photo, a name, an optional group name and a status link, and
 * tracks which students the user has ticked. A student with at least one exam answer gets an
 * orange link that opens ExamDetaileActivity with the StuReview, plus an enabled checkbox. Other
 * students get a plain status label and a disabled box. Tick state is kept per position in checks
 * so it survives row recycling. Every tap on a checkbox is reported to the hosting
 * TaskExamActivity through setStuNames, and reloadCb clears all ticks.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.model.StuReview;
import com.renletix.xixuetang.ui.task.ExamDetaileActivity;
import com.renletix.xixuetang.ui.task.TaskExamActivity;
import com.renletix.xixuetang.ui.widget.RoundImageView2;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskExamAdapter extends BaseAdapter {
    private List<StuReview> data = new ArrayList<StuReview>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * One flag per list position, sized for positions 0 to 999; it is read when a row is bound and
     * written whenever that row's checkbox changes.
     */
    private boolean[] checks;

    public TaskExamAdapter(Context context, List<StuReview> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.checks=new boolean[1000];
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list; any other out-of-range position throws from List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_exam_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final StuReview info = data.get(position);
        // The student's photo path is appended to a fixed base URL, and the shared image loader
        // shows the result in the round image view.
        String src="http://images.example/"+info.getPhoto();
        ProjectApp.imageLoader.displayImage(src,holder.photo);
        holder.stuName.setText(info.getUserName());

        if (StringUtil.isNotEmpty(info.getBigGroupName())) {
            holder.txtGroupName.setText(info.getBigGroupName());
            holder.txtGroupName.setVisibility(View.VISIBLE);
        } else {
            holder.txtGroupName.setVisibility(View.GONE);
        }
        if (info.getExamAnswerCount() > 0) {
            holder.detaile.setTextColor(context.getResources().getColor(R.color.orange));
            holder.detaile.setText("查看测练");
            holder.detaile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,ExamDetaileActivity.class);
                    intent.putExtra("info",info);
                    context.startActivity(intent);
                }
            });
            holder.cbStu.setEnabled(true);
        } else {
            holder.detaile.setTextColor(context.getResources().getColor(R.color.blue_light));
            holder.detaile.setText("未完成测练");
            // a recycled row may still carry the listener of another student
            holder.detaile.setOnClickListener(null);
            holder.cbStu.setEnabled(false);
        }
        final int pos=position;
        // This listener replaces the one left by a recycled row before setChecked runs below; in
        // the reverse order, setChecked would write this row's state into the previous position's
        // flag.
        holder.cbStu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checks[pos]=isChecked;
            }
        });

        if (data.size() > 0) {
            holder.cbStu.setChecked(checks[pos]);
        }

        holder.cbStu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles before onClick listeners run, so isChecked is already the
                // new state. The code sends 0 for a tick and 1 for an untick, with the student's
                // id, name and position. The context must be a TaskExamActivity or this cast
                // fails.
                if (holder.cbStu.isChecked()) {
                    ((TaskExamActivity) context).setStuNames(0, info.getUserId(), info.getUserName(),position);
                } else {
                    ((TaskExamActivity) context).setStuNames(1,info.getUserId(),info.getUserName(),position);
                }
            }
        });

        return convertView;
    }

    /**
     * Swaps in a new all-false array; rows already on screen keep their checkbox state until
     * getView binds them again.
     */
    public void reloadCb() {
        checks=new boolean[1000];
    }

    /**
     * Holds the row's five views so a recycled row is rebound without new lookups.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RoundImageView2 photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.btnDetaile)
        TextView detaile;
        @Bind(R.id.cbStu)
        CheckBox cbStu;
        @Bind(R.id.txtGroupName)
        TextView txtGroupName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
