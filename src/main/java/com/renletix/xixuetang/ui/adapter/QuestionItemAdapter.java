/*
 * Shows a list of TestQuestion items. Each row has its number, question image, type, difficulty,
 * use count and answer, optional analysis and answer-file links, and a basket control. The answer
 * panel expands and collapses in place. Every file link goes through DownloadUtil.downloadOrOpen,
 * with the resource base URL put before the stored path. Basket clicks go to the hosting
 * QuestionItemActivity, which holds the basket count; the adapter only reads each item's isBasket
 * to pick the icon and the action.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.TestQuestion;
import com.renletix.xixuetang.ui.paper.question.QuestionItemActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.DownloadUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionItemAdapter extends BaseAdapter {
    static class ViewHolder{
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.ivQuestionFile)
        ImageView ivQuestionFile;
        @Bind(R.id.ivQuestionResult)
        ImageView ivQuestionResult;
        @Bind(R.id.ivQuestionCart)
        ImageView ivQuestionCart;
        @Bind(R.id.tvQuestionType)
        TextView tvQuestionType;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvDiff)
        TextView tvDiff;
        @Bind(R.id.tvContentFile)
        TextView tvContentFile;
        @Bind(R.id.tvRight)
        TextView tvRight;
        @Bind(R.id.tvRightFile)
        TextView tvRightFile;
        @Bind(R.id.llQuestionResult)
        LinearLayout llQuestionResult;
        @Bind(R.id.llQuestionResultShow)
        LinearLayout llQuestionResultShow;
        @Bind(R.id.llQuestionCart)
        LinearLayout llQuestionCart;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    private List<TestQuestion> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /** Ids of the questions whose answer panel is open; a reused row view shows its own question's state. */
    private Set<Integer> expanded = new HashSet<Integer>();

    public QuestionItemAdapter(Context context, List<TestQuestion> data){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list. getView uses the result without a check, so it is
        // only called for positions the list holds.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.question_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TestQuestion info = (TestQuestion) getItem(position);
        // Rows are numbered from 1, so position 0 shows "1.".
        viewHolder.tvNumber.setText((position + 1) + ".");
        String src = AppHttpClient.getXXJZResourceUrl() + info.getQuestionFile();
        ProjectApp.imageLoader.displayImage(src, viewHolder.ivQuestionFile);
        viewHolder.tvQuestionType.setText(info.getQuestionTypeStr());
        viewHolder.tvDiff.setText(info.getQuestionDifficultyStr());
        viewHolder.tvCount.setText(info.getUseCount() + "");
        // Type 4 shows a mark instead of the stored text: "T" gives a check mark and any other
        // value a cross. Other types show the answer string as it is.
        if (info.getQuestionType() == 4){
            viewHolder.tvRight.setText(info.getRight().equals("T") ? "✔" : "✘");
        }else {
            viewHolder.tvRight.setText(info.getRight());
        }

        // The icon follows the basket flag: remove while the item is in the basket and add
        // otherwise, matching the action the cart click takes.
        if (info.getIsBasket()) {
            viewHolder.ivQuestionCart.setImageResource(R.drawable.edit_remove);
        } else {
            viewHolder.ivQuestionCart.setImageResource(R.drawable.edit_add);
        }

        //没有解析的情况
        if (info.getQuestionContentFile() == null || info.getQuestionContentFile().equals("")){
            viewHolder.tvContentFile.setVisibility(View.GONE);
        } else {
            viewHolder.tvContentFile.setVisibility(View.VISIBLE);
        }
        //没有答案的情况
        if (info.getRightFile() == null || info.getRightFile().equals("")){
            viewHolder.tvRightFile.setVisibility(View.GONE);
        } else {
            viewHolder.tvRightFile.setVisibility(View.VISIBLE);
        }

        // These listeners capture this row's item, so they are set again on every bind; otherwise
        // a recycled view would open the previous item's files.
        viewHolder.ivQuestionFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getXXJZResourceUrl() + info.getQuestionFile());
            }
        });

        viewHolder.tvContentFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getXXJZResourceUrl() + info.getQuestionContentFile());
            }
        });

        viewHolder.tvRightFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getXXJZResourceUrl() + info.getRightFile());
            }
        });

        // The anonymous listener needs a final variable, and viewHolder is not final, so the
        // holder is copied here.
        final ViewHolder resultHolder = viewHolder;
        boolean open = expanded.contains(info.getId());
        resultHolder.llQuestionResult.setVisibility(open ? View.VISIBLE : View.GONE);
        resultHolder.ivQuestionResult.setImageResource(open ? R.drawable.edit_remove : R.drawable.edit_add);
        // Uses the panel's own visibility as its state and swaps the icon to match: remove while
        // shown, add while hidden.
        viewHolder.llQuestionResultShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultHolder.llQuestionResult.getVisibility() == View.GONE) {
                    expanded.add(info.getId());
                    resultHolder.llQuestionResult.setVisibility(View.VISIBLE);
                    resultHolder.ivQuestionResult.setImageResource(R.drawable.edit_remove);
                } else {
                    expanded.remove(info.getId());
                    resultHolder.llQuestionResult.setVisibility(View.GONE);
                    resultHolder.ivQuestionResult.setImageResource(R.drawable.edit_add);
                }
            }
        });

        // Items already in the basket are removed. Otherwise the add goes ahead only while
        // questionCartCount is not 50; at exactly 50, a toast says no more than 50 questions are
        // allowed.
        viewHolder.llQuestionCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getIsBasket()){
                    ((QuestionItemActivity)context).removeCount(info.getId(), position);
                }else {
                    // The context must be a QuestionItemActivity, because the count is read
                    // directly from its field.
                    if (((QuestionItemActivity)context).questionCartCount == 50){
                        CommonUtils.showToast("不能超过50题");
                    }else {
                        ((QuestionItemActivity)context).addCount(info.getId(), info.getQuestionType(), position);
                    }
                }
            }
        });

        return convertView;
    }
}
