/*
 * Feeds student question entries to a list, one row per StuInfo, and keeps each position's
 * checkbox state outside the reused row views. getView fills in the photo, name, formatted time,
 * an optional group name and a reply-dependent colour. It wires the detail button to open
 * QuestionDetaileActivity with the entry and its position, and reports checkbox taps to the
 * hosting TaskQuestionActivity through setStuNames. The checks array is the only state shared
 * between getView and reloadCb, which wipes it.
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
import com.renletix.xixuetang.model.StuInfo;
import com.renletix.xixuetang.ui.task.QuestionDetaileActivity;
import com.renletix.xixuetang.ui.task.TaskQuestionActivity;
import com.renletix.xixuetang.ui.widget.RoundImageView2;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: StuQuestionAdapter
 */
public class StuQuestionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, so later changes to that list show up
     * here.
     */
    private List<StuInfo> data = new ArrayList<>();
    /**
     * Checked flag per list position, starting with 1000 slots and grown as needed, kept here
     * because reused row views cannot hold it themselves.
     */
    private boolean checks[];

    public StuQuestionAdapter(Context context, List<StuInfo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        checks=new boolean[1000];
    }

    @Override
    public int getCount() {
        return (data.isEmpty() ? 0 : data.size());
    }

    @Override
    public Object getItem(int position) {
        return (data.isEmpty() ? null : data.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.stu_question_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StuInfo info = data.get(position);
        String src = "http://app.example/" + info.getPhoto();
        ProjectApp.imageLoader.displayImage(src, holder.photo);
        holder.stuName.setText(info.getStudentName());
        holder.createTime.setText(StringUtil.dateToString(info.getCreateTime()));
        // A row with no big group name hides the label with GONE and clears its text, so a reused
        // row never shows the previous student's group.
        if(StringUtil.isNotEmpty(info.getBigGroupName())){
            holder.groupName.setText(info.getBigGroupName());
            holder.groupName.setVisibility(View.VISIBLE);
        }else {
            holder.groupName.setText("");
            holder.groupName.setVisibility(View.GONE);
        }
        // An isReply of 1 colours the detail button blue_light; any other value, such as 0, gives
        // orange.
        if(info.getIsReply()==1){
            holder.detaile.setTextColor(context.getResources().getColor(R.color.blue_light));
        }else {
            holder.detaile.setTextColor(context.getResources().getColor(R.color.orange));
        }
        holder.detaile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionDetaileActivity.class);
                intent.putExtra("info",info);
                intent.putExtra("index",position);
                context.startActivity(intent);
            }
        });
        final int pos=position;
        // The listener is replaced before the setChecked call below, so any change event that
        // setChecked fires writes into this row's own slot, not the slot of the position the
        // reused view showed before.
        holder.cbStu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ensureChecks(pos);
                checks[pos]=isChecked;
            }
        });
        if(data.size()>0) {
            ensureChecks(position);
            holder.cbStu.setChecked(checks[position]);
        }
        final ViewHolder clickHolder=holder;
        // The click arrives after the box has toggled, so isChecked gives the new state: checked
        // sends 0 to setStuNames and unchecked sends 1. The context must be a TaskQuestionActivity
        // or the cast fails.
        holder.cbStu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickHolder.cbStu.isChecked()){
                    ((TaskQuestionActivity)context).setStuNames(0,info.getQuestionId(),info.getStudentName(),position);
                }else {
                    ((TaskQuestionActivity)context).setStuNames(1,info.getQuestionId(),info.getStudentName(),position);
                }
            }
        });
        return convertView;
    }

    /**
     * Clears every stored flag by allocating a fresh array; rows show the cleared state when
     * getView next binds them.
     */
    public void  reloadCb(){
        checks=new boolean[1000];
    }

    private void ensureChecks(int pos){
        if(pos>=checks.length){
            checks=Arrays.copyOf(checks,Math.max(pos+1,checks.length*2));
        }
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto) RoundImageView2 photo;
        @Bind(R.id.txtStuName) TextView stuName;
        @Bind(R.id.txtGroupName) TextView groupName;
        @Bind(R.id.txtCreateTime) TextView createTime;
        @Bind(R.id.btnDetaile) TextView detaile;
        @Bind(R.id.cbStu) CheckBox cbStu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
