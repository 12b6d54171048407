/*
 * Lists students as rows showing a photo, a name, an optional group name, watch and download
 * counts, an optional time spent, a feedback link and a checkbox. A student whose reviewId is
 * above zero gets an orange link that opens ReviewDetaileActivity with the StuReview, plus an
 * enabled checkbox. Other students get a no-feedback label and a disabled box. Ticks are kept per
 * position in checks so recycled rows show the right state. Each tap is reported to the hosting
 * TaskReviewActivity through setStuNames, and reloadCb clears all ticks.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.renletix.xixuetang.ui.task.ReviewDetaileActivity;
import com.renletix.xixuetang.ui.task.TaskReviewActivity;
import com.renletix.xixuetang.ui.widget.RoundImageView2;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewAdapter extends BaseAdapter {
    private List<StuReview> data = new ArrayList<StuReview>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Indexed by list position and sized for positions 0 to 999; written from the checkbox
     * listener and read back whenever the row is bound.
     */
    private boolean[] checks;

    public TaskReviewAdapter(Context context, List<StuReview> data) {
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
            convertView = inflater.inflate(R.layout.task_review_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final StuReview info = data.get(position);
        // The photo path is appended to a fixed base URL and loaded into the round image view by
        // the shared image loader.
        String src="http://images.example/"+info.getPhoto();
        ProjectApp.imageLoader.displayImage(src,holder.photo);
        holder.stuName.setText(info.getUserName());
        if (StringUtil.isNotEmpty(info.getBigGroupName())) {
            holder.txtGroupName.setText(info.getBigGroupName());
            holder.txtGroupName.setVisibility(View.VISIBLE);
        } else {
            holder.txtGroupName.setVisibility(View.GONE);
        }
        // Both counts are placed inside fixed labels and shown even when they are zero.
        holder.warchCount.setText("已观看"+info.getWarchCount()+"次");
        holder.downloadCount.setText("已下载"+info.getDownloadCount()+"次");
        // Null and empty cost time both hide the label; visibility is set in both branches so a
        // recycled row never shows the previous student's time.
        if (!TextUtils.isEmpty(info.getCostTime())) {
            holder.txtCostTime.setText("耗时"+info.getCostTime());
            holder.txtCostTime.setVisibility(View.VISIBLE);
        }else {
            holder.txtCostTime.setVisibility(View.GONE);
        }
        // Zero or negative review ids leave the checkbox disabled, so only students with feedback
        // can be newly ticked, although flags already set in checks are still restored.
        if (info.getReviewId() > 0) {
            holder.detaile.setTextColor(context.getResources().getColor(R.color.orange));
            holder.detaile.setText("查看反馈");
            holder.detaile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,ReviewDetaileActivity.class);
                    intent.putExtra("info",info);
                    context.startActivity(intent);
                }
            });
            holder.cbStu.setEnabled(true);
        } else {
            holder.detaile.setTextColor(context.getResources().getColor(R.color.blue_light));
            holder.detaile.setText("无反馈");
            // a recycled row may still carry the listener of another student
            holder.detaile.setOnClickListener(null);
            holder.cbStu.setEnabled(false);
        }
        final int pos=position;
        // Installed before setChecked below so that restoring this row's flag cannot fire a
        // listener left behind by the row's previous position.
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
                // The box has already toggled when onClick runs, so 0 reports a tick and 1 an
                // untick. The context must be a TaskReviewActivity for the cast to succeed.
                if (holder.cbStu.isChecked()) {
                    ((TaskReviewActivity) context).setStuNames(0, info.getUserId(), info.getUserName(),position);
                } else {
                    ((TaskReviewActivity) context).setStuNames(1,info.getUserId(),info.getUserName(),position);
                }
            }
        });

        return convertView;
    }

    /**
     * Swaps in a fresh all-false array without refreshing; visible rows change only when getView
     * binds them again.
     */
    public void reloadCb() {
        checks=new boolean[1000];
    }

    /**
     * Holds the row's eight views so a recycled row is rebound without new lookups.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RoundImageView2 photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.txtDownloadCount)
        TextView downloadCount;
        @Bind(R.id.txtWarchCount)
        TextView warchCount;
        @Bind(R.id.btnDetaile)
        TextView detaile;
        @Bind(R.id.txtCostTime)
        TextView txtCostTime;
        @Bind(R.id.cbStu)
        CheckBox cbStu;
        @Bind(R.id.txtGroupName)
        TextView txtGroupName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
