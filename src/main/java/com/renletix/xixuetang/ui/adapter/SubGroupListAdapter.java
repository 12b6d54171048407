/*
 * Lists the subgroups of one paper, each row showing the group name, its average score after a
 * fixed label, and member names. The row has two tap areas: the member area opens
 * PaperGroupStuListActivity and the error area opens GroupErrorActivity. Both receive the
 * adapter's shared PaperInfo and the tapped SubGroupInfo.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.SubGroupInfo;
import com.renletix.xixuetang.ui.paper.GroupErrorActivity;
import com.renletix.xixuetang.ui.paper.PaperGroupStuListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SubGroupListAdapter
 */
public class SubGroupListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SubGroupInfo> data = new ArrayList<>();
    /**
     * Shared by every row and passed unchanged to both launched activities.
     */
    private PaperInfo paperInfo;

    public SubGroupListAdapter(Context context, List<SubGroupInfo> data, PaperInfo paperInfo) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.paperInfo = paperInfo;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows.
        return (data.isEmpty() ? 0 : data.size());
    }

    @Override
    public Object getItem(int position) {
        if(data.isEmpty()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sub_group_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so both click listeners can capture it; they are set again on every bind, so a
        // reused row always launches for its current group.
        final SubGroupInfo info = data.get(position);
        holder.tvGroup.setText(info.getName());
        // An average of 85.5 shows as the fixed label followed by 85.5.
        holder.tvScore.setText("小组均分："+info.getAvgScore());
        holder.tvMemberName.setText(info.getMemberName());
        holder.llMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperGroupStuListActivity.actionStart(context,paperInfo,info);
            }
        });
        holder.llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupErrorActivity.actionStart(context,paperInfo,info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvGroup) TextView tvGroup;
        @Bind(R.id.tvMemberName) TextView tvMemberName;
        @Bind(R.id.llMember) LinearLayout llMember;
        @Bind(R.id.llError) LinearLayout llError;
        @Bind(R.id.tvScore) TextView tvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
