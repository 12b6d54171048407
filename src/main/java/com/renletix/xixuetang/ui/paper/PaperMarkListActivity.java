/*
 * Shows up to four students' answers to the same paper side by side, one PaperMarkItemFragment per
 * frame. actionStart passes a student list and a PaperItem list whose indexes match. initData
 * gives entry i of each list, plus the paper, to the fragment in frame i+1, using the same
 * argument keys that PaperMarkActivity reads from its intent. Both lists need at least two
 * entries, and each further student needs an item at the same index.
 */
package com.renletix.xixuetang.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.PaperItem;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.ui.fragment.PaperMarkItemFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperMarkListActivity extends BaseActivity{
    /**
     * Same string values as the keys in PaperMarkActivity, so each fragment's arguments match that
     * activity's intent extras.
     */
    public static final String GROUP_EXTRA = "paper_mark_group";
    public static final String QUESTION_ITEM_LIST_EXTRA = "paper_mark_question_item_list";
    public static final String REMARK_EXTRA = "paper_mark_remark";
    public static final String QUESTION_ITEM_EXTRA = "paper_mark_question_item";

    private FragmentManager fm;

    PaperInfo paperInfo;
    List<PaperUser> listInfo = new ArrayList<PaperUser>();
    List<PaperItem> paperItem;

    /**
     * The lists are cast to Serializable for the intent, so callers must pass serializable list
     * types such as ArrayList; the item list goes under QUESTION_ITEM_EXTRA.
     */
    public static void actionStart(Context context, PaperInfo paperInfo, List<PaperUser> list, List<PaperItem> paperItem) {
        Intent i = new Intent(context, PaperMarkListActivity.class);
        i.putExtra("bundle", (Serializable)list);
        i.putExtra(GROUP_EXTRA, paperInfo);
        i.putExtra(QUESTION_ITEM_EXTRA, (Serializable)paperItem);
        context.startActivity(i);
    }

    public PaperMarkListActivity(){
        // The fragment manager is fetched once at construction and reused for every transaction
        // below.
        fm = getSupportFragmentManager();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_question_detailelist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        listInfo = (List<PaperUser>)intent.getSerializableExtra("bundle");
        paperInfo = (PaperInfo)intent.getSerializableExtra(GROUP_EXTRA);
        paperItem = (List<PaperItem>)intent.getSerializableExtra(QUESTION_ITEM_EXTRA);
        mTitleBar.setTitle(paperInfo.getName()+"-"+"题目对比");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Slots one and two are always filled, so fewer than two students or items throws
        // IndexOutOfBoundsException; each slot commits its own transaction.
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", (Serializable)listInfo.get(0));
        bundle.putSerializable(GROUP_EXTRA, paperInfo);
        bundle.putSerializable(QUESTION_ITEM_EXTRA,  (Serializable)paperItem.get(0));
        PaperMarkItemFragment questionFileListFragment = new PaperMarkItemFragment();
        questionFileListFragment.setArguments(bundle);
        // replace removes whatever fragment already sits in the frame, so running this again swaps
        // fragments rather than stacking them.
        ft.replace(R.id.frame1, questionFileListFragment);
        ft.commit();

        FragmentTransaction ft2 = fm.beginTransaction();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("bundle", (Serializable)listInfo.get(1));
        bundle2.putSerializable(GROUP_EXTRA, paperInfo);
        bundle2.putSerializable(QUESTION_ITEM_EXTRA, (Serializable)paperItem.get(1));
        PaperMarkItemFragment questionFileListFragment2 = new PaperMarkItemFragment();
        questionFileListFragment2.setArguments(bundle2);
        ft2.replace(R.id.frame2, questionFileListFragment2);
        ft2.commit();

        // A third student fills frame3 and a fourth fills frame4; students beyond the fourth are
        // never shown.
        if (listInfo.size() > 2) {
            FragmentTransaction ft3 = fm.beginTransaction();
            Bundle bundle3 = new Bundle();

            bundle3.putSerializable("bundle", (Serializable)listInfo.get(2));
            bundle3.putSerializable(GROUP_EXTRA, paperInfo);
            bundle3.putSerializable(QUESTION_ITEM_EXTRA, (Serializable)paperItem.get(2));
            PaperMarkItemFragment questionFileListFragment3 = new PaperMarkItemFragment();
            questionFileListFragment3.setArguments(bundle3);
            ft3.replace(R.id.frame3, questionFileListFragment3);
            ft3.commit();
        }
        if (listInfo.size() > 3) {
            FragmentTransaction ft4 = fm.beginTransaction();
            Bundle bundle4 = new Bundle();

            bundle4.putSerializable("bundle", (Serializable)listInfo.get(3));
            bundle4.putSerializable(GROUP_EXTRA, paperInfo);
            bundle4.putSerializable(QUESTION_ITEM_EXTRA, (Serializable)paperItem.get(3));
            PaperMarkItemFragment questionFileListFragment4 = new PaperMarkItemFragment();
            questionFileListFragment4.setArguments(bundle4);
            ft4.replace(R.id.frame4, questionFileListFragment4);
            ft4.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on every resume and removed on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
