/*
 * Shows papers under category headers by extending CategoryAdapter, whose view type picks the row
 * kind. Type 0 is a header whose item is a String name; type 1 is a PaperInfo row. Paper rows keep
 * a ViewHolder in the tag and show the name, group, date range, and a group link only when the
 * paper has groups. Clicks open the detail, student-list or subgroup screens, or call paperCopy,
 * paperCancel and paperModify on the hosting PaperActivity, so the adapter must be built with that
 * activity as its context.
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
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.ui.paper.PaperActivity;
import com.renletix.xixuetang.ui.paper.PaperDetailActivity;
import com.renletix.xixuetang.ui.paper.PaperStuListActivity;
import com.renletix.xixuetang.ui.paper.SubGroupActivity;

import java.util.List;

public class PaperAdapter extends CategoryAdapter<PaperInfo> {
    public PaperAdapter(Context context, List<Category<PaperInfo>> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        CategoryViewHolder categoryHolder;
        // The type decides both which layout is inflated and how getItem's result is cast, so
        // header positions must report 0 and paper positions 1.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.category_list_item, null);
                }
                // Header rows store no holder in the tag, so a new CategoryViewHolder is bound on
                // every call, recycled or not.
                categoryHolder = new CategoryViewHolder(convertView);
                String categoryName = (String) getItem(position);
                categoryHolder.tvName.setText(categoryName);
                break;
            case 1:
                if (convertView == null) {
                    // mInflater and mContext are inherited from CategoryAdapter.
                    convertView = mInflater.inflate(R.layout.paper_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Declared final so the listeners below capture this row's item. They are replaced
                // on each call, so a recycled row acts on the paper it now shows.
                final PaperInfo info = (PaperInfo) getItem(position);
                viewHolder.tvName.setText(info.getName());
                viewHolder.tvGroup.setText(info.getGroupStu());
                // The dates are shown exactly as the getters return them, so a start "S" and end
                // "E" appear as the label followed by "S - E".
                viewHolder.tvDate.setText("开始结束时间：" + info.getStartDate() + " - " + info.getEndDate());
                // A null or empty group list hides the link with GONE, so it takes no space.
                // Visibility is set in both branches because a recycled row may carry the other
                // state.
                if (info.getGroupList() != null && !info.getGroupList().isEmpty()) {
                    viewHolder.llShowGroup.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.llShowGroup.setVisibility(View.GONE);
                }
                // The name text and the detail area both open the same detail screen with this
                // paper's id and name.
                viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaperDetailActivity.actionStart(mContext, info.getId(), info.getName());
                    }
                });
                viewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaperDetailActivity.actionStart(mContext, info.getId(), info.getName());
                    }
                });
                viewHolder.llAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaperStuListActivity.actionStart(mContext, info);
                    }
                });
                viewHolder.llShowGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubGroupActivity.actionStart(mContext, info);
                    }
                });
                // The context is cast only when the button is tapped, so a context that is not a
                // PaperActivity fails at that moment and not at construction.
                viewHolder.tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PaperActivity)mContext).paperCopy(info.getId());
                    }
                });
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PaperActivity)mContext).paperCancel(info.getId());
                    }
                });
                viewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PaperActivity)mContext).paperModify(info.getId());
                    }
                });
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvGroup)
        TextView tvGroup;
        @Bind(R.id.tvCopy)
        TextView tvCopy;
        @Bind(R.id.tvCancel)
        TextView tvCancel;
        @Bind(R.id.tvModify)
        TextView tvModify;
        @Bind(R.id.llDetail)
        LinearLayout llDetail;
        @Bind(R.id.llAnswer)
        LinearLayout llAnswer;
        @Bind(R.id.llShowGroup)
        LinearLayout llShowGroup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds only the header's name view; its tvName id matches the ViewHolder's but is looked up
     * in the header layout.
     */
    static class CategoryViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        CategoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
