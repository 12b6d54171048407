/*
 * Shows each SubGroupUserError as a row with its number, an error-over-total count and a
 * horizontal strip of student name chips built at bind time. Tapping a chip opens
 * PaperMarkActivity with the shared PaperInfo, that student and a PaperItem carrying only the
 * entry's question and item numbers.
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
import com.renletix.xixuetang.model.PaperItem;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.model.SubGroupUserError;
import com.renletix.xixuetang.ui.paper.PaperMarkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SubGroupErrorListAdapter
 */
public class SubGroupErrorListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SubGroupUserError> data = new ArrayList<>();
    private PaperInfo paperInfo;

    public SubGroupErrorListAdapter(Context context, List<SubGroupUserError> data, PaperInfo paperInfo) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.paperInfo = paperInfo;
    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.sub_group_error_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SubGroupUserError info = data.get(position);
        holder.tvNumber.setText(info.getNumber());
        // An error count of 3 with a total of 10 shows as 3/10.
        holder.tvCount.setText(info.getErrorCount()+"/"+info.getTotalCount());
        // Reused rows still hold the previous item's chips, so the container is emptied before new
        // ones are added.
        holder.hsvContainer.removeAllViews();
        // Chips are built only when the entry has a detail list and the paper has at least one
        // group; otherwise the row keeps an empty container.
        if(info.getDetailList() != null && paperInfo.getGroupList().size() >0){
            for (int i = 0; i < info.getDetailList().size(); i++) {
                // Final so the click listener below captures this iteration's student and not the
                // last one in the loop.
                final PaperUser paperUser = info.getDetailList().get(i);
                View v = inflater.inflate(R.layout.sub_group_error_tv,null);
                TextView textView = (TextView) v.findViewById(R.id.name);
                textView.setText(paperUser.getStuName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new PaperItem holds just the two numbers that locate the question;
                        // the paper comes from the adapter field and the student from this chip.
                        PaperItem item = new PaperItem();
                        item.setQuestionNumber(info.getQuestionNumber());
                        item.setQuestionItemNumber(info.getQuestionItemNumber());
                        PaperMarkActivity.actionStart(context,paperInfo,paperUser, item);
                    }
                });
                holder.hsvContainer.addView(v);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber) TextView tvNumber;
        @Bind(R.id.tvCount) TextView tvCount;
        @Bind(R.id.hsv_container) LinearLayout hsvContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
