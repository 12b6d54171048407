/*
 * Shows an existing exam without editing: each ExamItem from the "examItemList" extra becomes an
 * ExamItemShowView numbered from 1, and the stem HTML is wrapped in an ExamInfo and handed to an
 * ExamContentFragment placed in containerContent. The layout must provide both llExam and
 * containerContent, and the caller must supply the item list.
 */
package com.renletix.xixuetang.ui.task.add;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.model.ExamInfo;
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.ui.fragment.ExamContentFragment;
import com.renletix.xixuetang.ui.widget.ExamItemShowView;

import java.util.ArrayList;
import java.util.List;

public class ExamShowActivity extends BaseActivity {
    @Bind(R.id.llExam)
    LinearLayout llExam;
    private String examContent;
    private FragmentManager fm = getSupportFragmentManager();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exam_show;
    }

    private List<ExamItem> examItems=new ArrayList<>();
    private ExamInfo examInfo=new ExamInfo();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list extra is required; a missing "examContent" shows as an empty stem rather than
        // null.
        examItems = (List<ExamItem>) getIntent().getSerializableExtra("examItemList");
        examContent=getIntent().getStringExtra("examContent");
        for (int i = 0; i < examItems.size(); i++) {
            ExamItemShowView examItemView=new ExamItemShowView(this,examItems.get(i),i+1);
            llExam.addView(examItemView);
        }
        examInfo.setExamContent(examContent==null?"":examContent);
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment reads its ExamInfo from its arguments under the key "bundle".
        bundle.putSerializable("bundle", examInfo);
        ExamContentFragment contentFragment =new ExamContentFragment();
        contentFragment.setArguments(bundle);
        // replace rather than add keeps a single content fragment in the container.
        ft.replace(R.id.containerContent, contentFragment);
        ft.commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        //加入栈
        ProjectApp.addActivity(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //移出栈
        ProjectApp.removeActivity(this);
    }
}
