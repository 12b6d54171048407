/*
 * True/false variant of the choice question editor. It relabels the first two options as ✔ and ✘
 * and keeps the selection in the views' tags, where "1" means chosen. A stored result of "T" maps
 * to the first option and "F" to the second, both when restoring and when reading the result back.
 */
package com.renletix.xixuetang.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.uitls.StringUtil;

public class TrueFalseAddView extends ChoiceQuestionAddView {
    public TrueFalseAddView(Context context) {
        super(context);
    }

    public TrueFalseAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        tvA.setText("✔");
        tvB.setText("✘");
    }

    @Override
    protected void setChooseView(boolean isFrist) {
        tvA.setVisibility(View.VISIBLE);
        tvB.setVisibility(View.VISIBLE);
        if(questionItem != null && !StringUtil.isEmpty(questionItem.getResult())) {
            if(questionItem.getResult().equals("T")) {
                tvA.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvA.setTag("1");
            } else if(questionItem.getResult().equals("F")) {
                tvB.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvB.setTag("1");
            }
        }
        setMargins(etScore, 0, 0, 0, 0);
    }

    @Override
    protected void onSelectClick(View v) {
        // Any view other than tvA is treated as tvB, so its partner becomes tvA.
        View otherView = tvA;
        if(v.getId() == R.id.tvA) {
            otherView = tvB;
        }
        if(v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_gray);
            otherView.setTag("1");
            otherView.setBackgroundResource(R.drawable.shape_rect_green_gray);
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_green_gray);
            otherView.setTag("0");
            otherView.setBackgroundResource(R.drawable.shape_rect_gray);
        }
    }

    @Override
    public String getResult() {
        // Returns "" when neither tag is "1", for example before any click on a new item.
        String result = "";
        if(tvA.getTag() != null && tvA.getTag().toString().equals("1")) {
            result = "T";
        } else if(tvB.getTag() != null && tvB.getTag().toString().equals("1")) {
            result = "F";
        }
        return result;
    }
}
