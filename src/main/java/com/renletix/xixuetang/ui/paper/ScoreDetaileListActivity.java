/*
 * Shows several students' answers to one paper side by side. It reads the paper and a list of
 * PaperUser from the intent. It then places one PaperDetaileItemFragment per student into up to
 * four frames, each fragment receiving the paper, its own student and the whole list.
 */
package com.renletix.xixuetang.ui.paper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.ui.fragment.PaperDetaileItemFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreDetaileListActivity extends BaseActivity{

	/**
	 * Same key string as ScoreDetaileActivity.MARK_USER_EXTRA; each fragment finds its student
	 * under it.
	 */
	public static final String MARK_USER_EXTRA = "score_detaile_mark_user";
	
	private FragmentManager fm = getSupportFragmentManager();
	PaperInfo paperInfo;
	List<PaperUser> listInfo = new ArrayList<>();

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_question_detailelist;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The list is read as a raw Serializable and cast unchecked; it replaces the empty initial
		// list.
		listInfo = (List<PaperUser>)intent.getSerializableExtra("listInfo");
		paperInfo = (PaperInfo) intent.getSerializableExtra("paperInfo");
		mTitleBar.setTitle(paperInfo.getName() + "-答题对比");
	}

	@Override
	protected void initListener() {
		
	}

	/**
	 * frame1 and frame2 are always filled, so the list must hold at least two students; frame3 and
	 * frame4 are filled only when a third and a fourth exist. Example: three students fill frame1
	 * to frame3 and leave frame4 empty; students past the fourth are not shown.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		// Each frame gets its own transaction and a fresh Bundle, so no two fragments share an
		// arguments object.
		FragmentTransaction fragTransaction = fm.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundle", paperInfo);
		bundle.putSerializable(MARK_USER_EXTRA, listInfo.get(0));
		bundle.putSerializable("listInfo", (Serializable) listInfo);
		PaperDetaileItemFragment fragment = new PaperDetaileItemFragment();
		fragment.setArguments(bundle);
		fragTransaction.replace(R.id.frame1, fragment);
		fragTransaction.commit();

		fragTransaction = fm.beginTransaction();
		bundle = new Bundle();
		bundle.putSerializable("bundle", paperInfo);
		bundle.putSerializable(MARK_USER_EXTRA, listInfo.get(1));
		bundle.putSerializable("listInfo", (Serializable) listInfo);
		fragment = new PaperDetaileItemFragment();
		fragment.setArguments(bundle);
		fragTransaction.replace(R.id.frame2, fragment);
		fragTransaction.commit();
		
		if(listInfo.size()>2){
			fragTransaction = fm.beginTransaction();
			bundle = new Bundle();
			bundle.putSerializable("bundle", paperInfo);
			bundle.putSerializable(MARK_USER_EXTRA, listInfo.get(2));
			bundle.putSerializable("listInfo", (Serializable) listInfo);
			fragment = new PaperDetaileItemFragment();
			fragment.setArguments(bundle);
			fragTransaction.replace(R.id.frame3, fragment);
			fragTransaction.commit();
		}
		
		if(listInfo.size()>3){
			fragTransaction = fm.beginTransaction();
			bundle = new Bundle();
			bundle.putSerializable("bundle", paperInfo);
			bundle.putSerializable(MARK_USER_EXTRA, listInfo.get(3));
			bundle.putSerializable("listInfo", (Serializable) listInfo);
			fragment = new PaperDetaileItemFragment();
			fragment.setArguments(bundle);
			fragTransaction.replace(R.id.frame4, fragment);
			fragTransaction.commit();
		}
		
	}

	/**
	 * Registered with ProjectApp on resume and removed on destroy, as in ScoreDetaileActivity.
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
