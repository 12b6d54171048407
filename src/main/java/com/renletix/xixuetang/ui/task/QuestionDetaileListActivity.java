/*
 * Shows up to four students' questions on one task side by side for comparison. initView reads a
 * list of StuInfo from the "listInfo" intent extra and titles the screen from the first entry's
 * task name. initData then places one QuestionDetaileItemFragment per entry into frame1 to frame4,
 * each given its own StuInfo under "bundle".
 */
package com.renletix.xixuetang.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.model.StuInfo;
import com.renletix.xixuetang.ui.fragment.QuestionDetaileItemFragment;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetaileListActivity extends BaseActivity {

    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Replaced in initView by the list from the intent. It must hold at least two entries, since
     * the first two frames are always filled.
     */
    List<StuInfo> listInfo = new ArrayList<>();



    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_question_detailelist;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent1 = getIntent();
        listInfo = (List<StuInfo>) intent1.getSerializableExtra("listInfo");
        mTitleBar.setTitle(listInfo.get(0).getTaskName()+"-提问对比");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each frame gets its own transaction and replace, so any fragment already in that frame
        // is swapped out.
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", listInfo.get(0));
        QuestionDetaileItemFragment fragment = new QuestionDetaileItemFragment();
        fragment.setArguments(bundle);
        ft.replace(R.id.frame1, fragment);
        ft.commit();

        FragmentTransaction ft1 = fm.beginTransaction();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("bundle", listInfo.get(1));
        QuestionDetaileItemFragment fragment1 = new QuestionDetaileItemFragment();
        fragment1.setArguments(bundle1);
        ft1.replace(R.id.frame2, fragment1);
        ft1.commit();
        // Frames three and four are filled only when the list is long enough. With three entries,
        // frame4 stays as the layout left it, and a fifth or later entry is never shown.
        if (listInfo.size()>2 )
        {
            FragmentTransaction ft2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("bundle", listInfo.get(2));
            QuestionDetaileItemFragment fragment2 = new QuestionDetaileItemFragment();
            fragment2.setArguments(bundle2);
            ft2.replace(R.id.frame3, fragment2);
            ft2.commit();
        }
        if (listInfo.size()>3 )
        {
            FragmentTransaction ft3 = fm.beginTransaction();
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("bundle", listInfo.get(3));
            QuestionDetaileItemFragment fragment3 = new QuestionDetaileItemFragment();
            fragment3.setArguments(bundle3);
            ft3.replace(R.id.frame4, fragment3);
            ft3.commit();
        }
    }

    /**
     * Paired with removeActivity in onDestroy, so ProjectApp holds the activity from its first
     * resume until it is destroyed.
     */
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
