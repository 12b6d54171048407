/*
 * Shows up to four students' feedback side by side for one task. The caller passes a list of
 * StuReview as "listInfo" and the task name as "taskName". initData places one
 * ReviewDetaileItemFragment per review into frame1 to frame4, and each fragment receives its
 * review under the key "bundle".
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
import com.renletix.xixuetang.ui.fragment.ReviewDetaileItemFragment;

import java.util.ArrayList;
import java.util.List;

public class ReviewDetaileListActivity extends BaseActivity {
	private FragmentManager fm= getSupportFragmentManager();
	String taskName;
	/**
	 * initView replaces this list with the one from the intent.
	 */
	List<StuReview> listInfo=new ArrayList<>();
	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_question_detailelist;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		listInfo=(List<StuReview>) intent.getSerializableExtra("listInfo");
		taskName=intent.getStringExtra("taskName");
		mTitleBar.setTitle(taskName+"-反馈对比");
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Frames 1 and 2 are always filled, so listInfo must hold at least two entries; get(0) and
		// get(1) throw on a shorter list.
		FragmentTransaction ft= fm.beginTransaction();
		Bundle bundle=new Bundle();
		bundle.putSerializable("bundle", listInfo.get(0));
		ReviewDetaileItemFragment questionFileListFragment=new ReviewDetaileItemFragment();
		questionFileListFragment.setArguments(bundle);
		ft.replace(R.id.frame1, questionFileListFragment);
		ft.commit();
		
		FragmentTransaction ft2= fm.beginTransaction();
		Bundle bundle2=new Bundle();
		bundle2.putSerializable("bundle", listInfo.get(1));
		ReviewDetaileItemFragment questionFileListFragment2=new ReviewDetaileItemFragment();
		questionFileListFragment2.setArguments(bundle2);
		ft2.replace(R.id.frame2, questionFileListFragment2);
		ft2.commit();
		
		// Frames 3 and 4 are filled only when a third or fourth review exists. With exactly 3
		// reviews frame4 stays empty, and any entries past the fourth are not shown.
		if (listInfo.size()>2) {
			FragmentTransaction ft3= fm.beginTransaction();
			Bundle bundle3=new Bundle();
			bundle3.putSerializable("bundle", listInfo.get(2));
			ReviewDetaileItemFragment questionFileListFragment3=new ReviewDetaileItemFragment();
			questionFileListFragment3.setArguments(bundle3);
			ft3.replace(R.id.frame3, questionFileListFragment3);
			ft3.commit();
		}
		if (listInfo.size()>3) {
			FragmentTransaction ft4= fm.beginTransaction();
			Bundle bundle4=new Bundle();
			bundle4.putSerializable("bundle", listInfo.get(3));
			ReviewDetaileItemFragment questionFileListFragment4=new ReviewDetaileItemFragment();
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
