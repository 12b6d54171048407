/*
 * Lists courses with one recycled row each, showing the name, a rating label, and the up and watch
 * counts.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.Course;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseAdapter {
    private List<Course> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public CourseAdapter(Context context, List<Course> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // Gives the same result as size() alone; getItem returns null on an empty list.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.course_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Course info = data.get(position);
        holder.tvCourseName.setText(info.getCourseName());
        // The prefix reads "Rating:", and the label comes from getScoreStr, so score 2 gives the
        // two-star text.
        holder.tvScore.setText("评分：" + getScoreStr(info.getScore()));
        // Appending "" turns the int into text; passing the int alone would call setText(int),
        // which looks up a string resource by that id.
        holder.tvUp.setText(info.getUpCount() + "");
        holder.tvWatch.setText(info.getWatchCount() + "");
        return convertView;
    }

    /**
     * Maps scores 1, 2 and 3 to one-, two- and three-star labels. Zero, negatives and anything
     * above 3 fall to the no-rating-yet text.
     */
    private String getScoreStr(int scoreInt) {
        String score = "暂无评分";
        switch (scoreInt) {
            case 1:
                score = "一颗星";
                break;
            case 2:
                score = "两颗星";
                break;
            case 3:
                score = "三颗星";
                break;
            default:
                score = "暂无评分";
                break;
        }
        return score;
    }

    /**
     * Holds the row's views, found once by ButterKnife when the row is inflated and then reused
     * through the view tag.
     */
    static class ViewHolder {
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvDownload)
        TextView tvDownload;
        @Bind(R.id.tvUp)
        TextView tvUp;
        @Bind(R.id.tvWatch)
        TextView tvWatch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
