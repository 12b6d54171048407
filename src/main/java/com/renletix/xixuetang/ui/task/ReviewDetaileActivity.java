/*
 * Shows the detail of one student's feedback on a task. The caller passes a StuReview under the
 * "info" extra. getData posts its taskId and userId to /task/reviewdetaile. setData then uses the
 * returned StuInfo to fill the title, user name, review time, the read-only content and a
 * FileListFragment. Two header rows collapse and expand the content and file sections.
 */
package com.renletix.xixuetang.ui.task;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.StuInfo;
import com.renletix.xixuetang.model.StuReview;
import com.renletix.xixuetang.ui.fragment.FileListFragment;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

public class ReviewDetaileActivity extends BaseActivity{
	@Bind(R.id.txtTitle)
    TextView title;
	@Bind(R.id.txtUserName)
    TextView userName;
	@Bind(R.id.txtReviewTime)
    TextView reviewTime;
	@Bind(R.id.txtContent)
    EditText content;
	@Bind(R.id.llContent)
	LinearLayout llContent;
	@Bind(R.id.llFile)
	LinearLayout llFile;
	@Bind(R.id.imgContent)
	ImageView imgContent;
	@Bind(R.id.imgFile)
	ImageView imgFile;
	@Bind(R.id.llReviewFile)
	LinearLayout llReviewFile;
	private FragmentManager fm= getSupportFragmentManager();
	/**
	 * Review passed in by the caller; only its user name and its two ids are used.
	 */
	private StuReview info;
	/**
	 * Detail returned by the server; it stays null until getData succeeds, and setData reads it.
	 */
	private StuInfo stuInfo;
	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_review_detaile;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The "info" extra is required, because the next line dereferences it.
		info=(StuReview) getIntent().getSerializableExtra("info");
		mTitleBar.setTitle(info.getUserName()+"-反馈详细");
		// Turning off both focus modes keeps the EditText showing the content without letting the
		// user edit it.
		content.setFocusable(false);
		content.setFocusableInTouchMode(false);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		getData();
	}
	@OnClick({R.id.llContentClick, R.id.llFileClick})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llFileClick:
			if (llFile.getVisibility() == View.GONE) {
				llFile.setVisibility(View.VISIBLE);
				imgFile.setImageResource(R.drawable.go_gone);				
			} else {
				llFile.setVisibility(View.GONE);
				imgFile.setImageResource(R.drawable.go_visible);				
			}
			break;
		case R.id.llContentClick:
			if (llContent.getVisibility() == View.GONE) {
				llContent.setVisibility(View.VISIBLE);
				imgContent.setImageResource(R.drawable.go_gone);				
			} else {
				llContent.setVisibility(View.GONE);
				imgContent.setImageResource(R.drawable.go_visible);				
			}
			break;
		}
		
	}
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("taskId", info.getTaskId());
		params.put("userId", info.getUserId());
		// The progress dialog opens in onStart and closes in onFinish, which runs after both
		// success and failure.
		httpClient.postXXY("/task/reviewdetaile", params, new JsonHandler<String>() {
			@Override
			public void onStart() {
				super.onStart();
				showDialog("数据加载……");
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
				super.onSuccess(statusCode, headers, rawJsonResponse, response);
				Log.e("反馈详细", rawJsonResponse);
				// The handler's typed response carries a String payload, so the raw JSON is parsed
				// again to get the StuInfo under d.
				BaseResult<StuInfo> baseResult = JSON.parseObject(
						rawJsonResponse, new TypeReference<BaseResult<StuInfo>>() {
						});
				if (baseResult.isSucced()) {
					stuInfo = baseResult.getD();
					setData();
				} else {
					// On a failed result only the server message m is shown, and setData is not
					// called, so the views keep what they had.
					CommonUtils.showToast(baseResult.getM());
				}
			}			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				Log.e("失败", statusCode + "");
			}
		});
	}

	private void setData() {
		if (stuInfo == null) {
			llReviewFile.setVisibility(View.GONE);
			return;
		}
		title.setText(stuInfo.getTaskName());
		userName.setText(stuInfo.getUserName());
		reviewTime.setText(StringUtil.dateToString(stuInfo.getReviewTime()));
		content.setText(stuInfo.getContent());
		// The whole StuInfo goes to FileListFragment under the key "bundle". replace swaps out
		// whatever containerLeft held, so a repeated load does not stack fragments.
		FragmentTransaction ft= fm.beginTransaction();
		Bundle bundle=new Bundle();
		bundle.putSerializable("bundle", stuInfo);
		FileListFragment fragment=new FileListFragment();
		fragment.setArguments(bundle);
		ft.replace(R.id.containerLeft, fragment);
		ft.commitAllowingStateLoss();
		// The review file row is shown only when the file list has at least one entry.
		if (stuInfo!=null) {
			if (stuInfo.getFileList().size()>0) {
				llReviewFile.setVisibility(View.VISIBLE);
			}else {
				llReviewFile.setVisibility(View.GONE);
			}
		}else {
			llReviewFile.setVisibility(View.GONE);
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
