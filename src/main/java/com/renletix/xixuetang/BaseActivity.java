/*
 * Base activity that screens build on. onCreate inflates the layout id from provideLayoutResId,
 * binds ButterKnife fields, looks up the title bar and fetches the HTTP client. It then calls
 * initView, initListener and initData in that order, so subclasses can use bound views, mTitleBar
 * and httpClient inside those hooks. It also offers progress and confirm dialogs, with the
 * progress dialog held in sweetAlertDialog between showDialog and dismissDialog.
 */
package com.renletix.xixuetang;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.ui.widget.ITitleBar;
import com.renletix.xixuetang.ui.widget.TitleBar;
import com.renletix.xixuetang.uitls.StringUtil;

public abstract class BaseActivity extends AppCompatActivity implements ITitleBar {
	protected Context mContext;
	protected Application mApplication;
	protected TitleBar mTitleBar;
	protected SweetAlertDialog sweetAlertDialog;
	public static final String BUNDLE = "bundle";
	protected AppHttpClient httpClient;
	protected View mRootView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		int layoutId = provideLayoutResId();
		// A layout id of zero or less skips inflation and leaves mRootView null.
		if (layoutId > 0) {
			mRootView = getLayoutInflater().inflate(layoutId, null);
			setContentView(mRootView);
		}
		// Binding must follow setContentView, since the bound views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		// Null when the layout has no R.id.mtitlebar view, which is what hasTitleBar checks.
		mTitleBar =  (TitleBar) findViewById(R.id.mtitlebar);
		if (hasTitleBar()) {
			mTitleBar.setTitlebarListener(this);
			initTitleBar();
		}
		// Fetched before the init hooks so initData can already start requests.
		httpClient = AppHttpClient.getHttpClient(this);
		initView(savedInstanceState);
		initListener();
		initData(savedInstanceState);
	}
	
	private void initTitleBar() {

	}

	/**
	 * 初始化控件
	 */
	protected abstract void initView(Bundle savedInstanceState);
	/**
	 * 初始化监听
	 */
	protected abstract void initListener();
	/**
	 * 初始化数据
	 */
	protected abstract void initData(Bundle savedInstanceState);
	/**
	 * 提供该页面的布局ID
	 */
	protected abstract int provideLayoutResId();

	/**
	 * Overridable so a screen can keep its title bar but skip wiring its callbacks to this
	 * activity.
	 */
	protected boolean hasTitleBar() {
		return mTitleBar != null;
	}

	@Override
	public void onLeftClicked() {
		onBackPressed();
	}

	@Override
	public void onToHomeClicked() {
		ProjectApp.clearActivities();
	}

	@Override
	public void onActionClicked() {

	}

	public void setTitleBarFocuse() {
		mTitleBar.setFocusable(true);
		mTitleBar.setFocusableInTouchMode(true);
		mTitleBar.requestFocus();
	}
	
	/**
	 * An empty msg falls back to a default loading text; each call builds a new dialog and
	 * replaces the field, so dismissDialog reaches the latest one.
	 */
	public void showDialog(String msg){
		try {
			if(StringUtil.isEmpty(msg)){
				msg = "数据加载中……";
			}
			// 5: progress dialog type
			sweetAlertDialog = new SweetAlertDialog(this, 5).setTitleText(msg);
			sweetAlertDialog.show();
		}catch (Exception e){
		}

	}
	
	public void dismissDialog(){
		try {
			if(sweetAlertDialog != null && sweetAlertDialog.isShowing()){
				sweetAlertDialog.dismiss();
			}
		}catch (Exception e){
		}

	}
	
	/**
	 * Not stored in sweetAlertDialog, so dismissDialog does not close it; confirm runs the
	 * caller's listener and cancel closes the dialog.
	 */
	public void showConfirmDialog(String msg,SweetAlertDialog.OnSweetClickListener listener){
		try {
			// 0: normal dialog type
			new SweetAlertDialog(this, 0)
			.setTitleText(msg)
			.setContentText("")
			.setConfirmText("确定")
			.setCancelText("取消")
			.showCancelButton(true)
			.setConfirmClickListener(listener)
			.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					sDialog.cancel();
				}
			})
			.show();
		}catch (Exception e){
		}

	}

}
