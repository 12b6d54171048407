/*
 * Binds a list of PaperUser records to rows that show a photo, name, answer status, score and a
 * selection checkbox, and passes checkbox clicks to the hosting activity. getView reads each row's
 * checked state from the checks array, and a listener writes changes back to it, so selections
 * survive view recycling. The flag given at construction decides which activity the context is
 * cast to on a click. clearCheckData resets every selection at once.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.ui.paper.PaperGroupStuListActivity;
import com.renletix.xixuetang.ui.paper.PaperStuListActivity;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PaperStuListAdapter extends BaseAdapter {
    static class ViewHolder{
        @Bind(R.id.imgUser)
        ImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.cbStu)
        CheckBox cbStu;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    private List<PaperUser> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Checked state per row, indexed by list position; it holds 1000 entries, so positions must
     * stay below 1000.
     */
    private boolean[] checks;
    /**
     * A value of 1 sends checkbox clicks to PaperStuListAdapter's PaperStuListActivity host; any
     * other value sends them to PaperGroupStuListActivity.
     */
    int flag;

    public PaperStuListAdapter(Context context, List<PaperUser> data, int flag){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        checks = new boolean[1000];// 初始化设置
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; an out-of-range position on a non-empty list
        // throws from List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and the holder is stored as the
        // tag so later reuse can fetch it.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.paper_stu_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }
        final PaperUser info = data.get(position);
        if (!StringUtil.isEmpty(info.getStuPhoto())) {
            ProjectApp.imageLoader.displayImage(AppHttpClient.getXXJZResourceUrl() + info.getStuPhoto(), holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getStuName());
        holder.tvDetail.setVisibility(View.VISIBLE);
        // Status 0 disables the checkbox so the row cannot be selected. Status 1 and every other
        // value enable it, and values other than 0 and 1 show the correct and incorrect counts in
        // correct_color instead of a red label.
        if (info.getStatus() == 0){
            holder.tvDetail.setText("未答题");
            holder.tvDetail.setTextColor(context.getResources().getColor(R.color.red_color));
            holder.cbStu.setEnabled(false);
        }else if (info.getStatus() == 1){
            holder.tvDetail.setText("未批阅");
            holder.tvDetail.setTextColor(context.getResources().getColor(R.color.red_color));
            holder.cbStu.setEnabled(true);
        }else{
            holder.tvDetail.setText("正确: " + info.getCorrectCount() + "道 错题: " + info.getIncorrectCount() + "道");
            holder.tvDetail.setTextColor(context.getResources().getColor(R.color.correct_color));
            holder.cbStu.setEnabled(true);
        }

        // A total score of 85 with group rank 3 gives "85分 (排名：3)", and rank 0 leaves out the
        // bracket. An empty score clears the text so a recycled row does not keep the previous
        // student's score.
        if (StringUtil.isNotEmpty(info.getTotalScore())) {
            String scoreTxt = info.getTotalScore() + "分";
            if (info.getGroupRank() != 0) {
                scoreTxt += " (排名：" + info.getGroupRank() + ")";
            }
            holder.tvScore.setText(scoreTxt);
        } else {
            holder.tvScore.setText("");
        }

        final int pos = position;
        // The listener is replaced before setChecked below; in the other order, the recycled
        // view's old listener would write this row's state into the previous row's slot.
        holder.cbStu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checks[pos] = isChecked;
            }
        });
        if(data.size() > 0) {
            holder.cbStu.setChecked(checks[pos]);//设置初始化的值
        }
        final ViewHolder clickHolder = holder;
        // CompoundButton toggles before onClick runs, so isChecked is already the new state:
        // checking sends code 0 and unchecking sends code 1, along with the student id, name and
        // row position.
        holder.cbStu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    if (clickHolder.cbStu.isChecked()) {
                        ((PaperStuListActivity) context).setStuNames(0, info.getStuId(), info.getStuName(), position);
                    } else {
                        ((PaperStuListActivity) context).setStuNames(1, info.getStuId(), info.getStuName(), position);
                    }
                } else {
                    if (clickHolder.cbStu.isChecked()) {
                        ((PaperGroupStuListActivity) context).setStuNames(0, info.getStuId(), info.getStuName(), position);
                    } else {
                        ((PaperGroupStuListActivity) context).setStuNames(1, info.getStuId(), info.getStuName(), position);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Swaps in a new all-false array; each checkbox shows unchecked the next time its row is
     * bound.
     */
    public void clearCheckData() {
        checks = new boolean[1000];
    }

}
