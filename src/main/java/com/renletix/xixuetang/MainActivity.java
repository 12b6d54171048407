/*
 * Main screen reached after login: one entry for each area of the app that no other screen opens.
 */
package com.renletix.xixuetang;

import android.os.Bundle;
import android.view.View;

import com.renletix.xixuetang.ui.course.GroupActivity;
import com.renletix.xixuetang.ui.qiangda.SelectClassActivity;
import com.renletix.xixuetang.ui.score.SelectLessonActivity;
import com.renletix.xixuetang.ui.task.TaskActivity;
import com.renletix.xixuetang.ui.paper.PaperActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywSubjectActivity;

/**
 * Acts as its own click listener, so the single switch in onClick routes every entry view.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The layout must contain all six views looked up in initListener; a missing id makes
     * findViewById return null and setOnClickListener throw.
     */
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.hiddenLeftIcon();
        mTitleBar.hiddenToHomeView();
    }

    @Override
    protected void initListener() {
        // Every view registered here needs a matching case in onClick, or a tap on it does
        // nothing.
        findViewById(R.id.tvTask).setOnClickListener(this);
        findViewById(R.id.tvMyGroup).setOnClickListener(this);
        findViewById(R.id.tvClassScore).setOnClickListener(this);
        findViewById(R.id.tvQiangda).setOnClickListener(this);
        findViewById(R.id.tvMyPaper).setOnClickListener(this);
        findViewById(R.id.tvJywPaper).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Each case starts one screen through its static actionStart, with this activity as
        // context; an id without a case falls through silently.
        switch (v.getId()) {
            case R.id.tvTask:
                TaskActivity.actionStart(this);
                break;
            case R.id.tvMyGroup:
                GroupActivity.actionStart(this);
                break;
            case R.id.tvClassScore:
                SelectLessonActivity.actionStart(this);
                break;
            case R.id.tvQiangda:
                SelectClassActivity.actionStart(this);
                break;
            case R.id.tvMyPaper:
                PaperActivity.actionStart(this);
                break;
            case R.id.tvJywPaper:
                JywSubjectActivity.actionStart(this);
                break;
        }
    }
}
