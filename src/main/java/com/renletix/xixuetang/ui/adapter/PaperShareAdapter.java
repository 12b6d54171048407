/*
 * Shows shared papers under category headers, with CategoryAdapter's view type choosing a String
 * header (type 0) or a PaperShare row (type 1). Paper rows reuse a ViewHolder from the tag and
 * show the teacher, paper name, question summary and a formatted date range. Tapping the detail
 * area opens PaperDetailActivity with the paper's id and name. Tapping the use area passes the
 * item to use on the hosting SchoolSharePaperListActivity, so the adapter's context must be that
 * activity.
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
import com.renletix.xixuetang.model.PaperShare;
import com.renletix.xixuetang.ui.paper.PaperDetailActivity;
import com.renletix.xixuetang.ui.paper.SchoolSharePaperListActivity;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.List;

public class PaperShareAdapter extends CategoryAdapter<PaperShare> {
    public PaperShareAdapter(Context context, List<Category<PaperShare>> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        CategoryViewHolder categoryHolder;
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.category_list_item, null);
                }
                // Headers store no holder in the tag, so one is bound anew on every call.
                categoryHolder = new CategoryViewHolder(convertView);
                String categoryName = (String) getItem(position);
                categoryHolder.tvName.setText(categoryName);
                break;
            case 1:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.paper_share_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // The cast matches view type 1, and final lets the listeners capture this row's
                // item. They are reset each call, so a recycled row acts on its new item.
                final PaperShare info = (PaperShare) getItem(position);
                viewHolder.tvUserName.setText(info.getTeaName());
                viewHolder.tvPaperName.setText(info.getPaperName());
                viewHolder.tvQuestionMsg.setText(info.getQuestionMsg());
                // Both ends go through StringUtil.dateToString with the same "yyyy-MM-dd HH:mm"
                // pattern and are joined by " - " after the fixed label.
                viewHolder.tvDate.setText("开始结束时间：" + StringUtil.dateToString(info.getStartDate(),
                        "yyyy-MM-dd HH:mm") + " - " + StringUtil.dateToString(info.getEndDate(),
                                "yyyy-MM-dd HH:mm"));
                viewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes getPaperId, not any id of the share itself, so the detail screen
                        // opens the shared paper.
                        PaperDetailActivity.actionStart(mContext, info.getPaperId(), info.getPaperName());
                    }
                });
                // The context is cast when tapped, so a context of another type fails only then.
                viewHolder.llUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SchoolSharePaperListActivity)mContext).use(info);
                    }
                });
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvPaperName)
        TextView tvPaperName;
        @Bind(R.id.tvQuestionMsg)
        TextView tvQuestionMsg;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.llDetail)
        LinearLayout llDetail;
        @Bind(R.id.llUse)
        LinearLayout llUse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class CategoryViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        CategoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
