/*
 * Shows up to four students' test reviews side by side for one task. initView takes the StuReview
 * list from the "listInfo" extra and the task name for the title. initData then commits one
 * ExamDetaileItemFragment per entry into frame1 to frame4, and each fragment gets its own
 * StuReview under the "bundle" key.
 */
package com.renletix.xixuetang.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.model.StuReview;
import com.renletix.xixuetang.ui.fragment.ExamDetaileItemFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamDetaileListActivity extends BaseActivity{
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * initView replaces this with the list from the intent, so the empty list set here is not the
     * one initData reads.
     */
    List<StuReview> listInfo = new ArrayList<>();
    String taskName;
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_question_detailelist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The unchecked cast relies on the sender putting a serializable List of StuReview under
        // this key.
        listInfo= (List<StuReview>) intent.getSerializableExtra("listInfo");
        taskName = intent.getStringExtra("taskName");
        mTitleBar.setTitle(taskName+"-测练对比");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Entries 0 and 1 are placed without a size check, so the list must hold at least two
        // items; entries past the fourth are never shown.
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", listInfo.get(0));
        ExamDetaileItemFragment questionFileListFragment = new ExamDetaileItemFragment();
        questionFileListFragment.setArguments(bundle);
        ft.replace(R.id.frame1, questionFileListFragment);
        ft.commit();

        // Each frame gets its own transaction and its own Bundle, so each fragment receives only
        // its own entry.
        FragmentTransaction ft2 = fm.beginTransaction();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("bundle", listInfo.get(1));
        ExamDetaileItemFragment questionFileListFragment2 = new ExamDetaileItemFragment();
        questionFileListFragment2.setArguments(bundle2);
        ft2.replace(R.id.frame2, questionFileListFragment2);
        ft2.commit();

        // The third and fourth frames are filled only when the list has that many entries;
        // otherwise nothing is placed in them.
        if (listInfo.size()>2){
            FragmentTransaction ft3 = fm.beginTransaction();
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("bundle", listInfo.get(2));
            ExamDetaileItemFragment questionFileListFragment3 = new ExamDetaileItemFragment();
            questionFileListFragment3.setArguments(bundle3);
            ft3.replace(R.id.frame3, questionFileListFragment3);
            ft3.commit();
        }

        if (listInfo.size()>3){
            FragmentTransaction ft4 = fm.beginTransaction();
            Bundle bundle4 = new Bundle();
            bundle4.putSerializable("bundle", listInfo.get(3));
            ExamDetaileItemFragment questionFileListFragment4 = new ExamDetaileItemFragment();
            questionFileListFragment4.setArguments(bundle4);
            ft4.replace(R.id.frame4, questionFileListFragment4);
            ft4.commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
