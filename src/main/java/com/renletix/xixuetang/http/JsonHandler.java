/*
 * Default handler typed to BaseResult<T>: success only logs the raw body, and parsing yields
 * nothing unless a subclass overrides it. Failures run the base network check first, then show a
 * toast chosen by HTTP status.
 */
package com.renletix.xixuetang.http;

import android.util.Log;

import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

public class JsonHandler<T> extends JsonBaseHandler<BaseResult<T>> {
	protected BaseResult<T> baseResult = new BaseResult<T>();
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<T> response) {
		Log.d("====", "onSuccess:"+rawJsonResponse);
	}

	@Override
	protected BaseResult<T> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
		// With null here, the response passed to onSuccess and onFailure is null.
		return null;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResult<T> errorResponse) {
		super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
		// 404 and 500 get their own messages; any other status, including 0 when no response
		// arrived, gets the generic one, so with no network two toasts appear, one from super and
		// one from here.
		switch (statusCode) {
		case 404:
			CommonUtils.showToast("访问路径错误");
			break;
		case 500:
			CommonUtils.showToast("服务器内部错误");
			break;
		default:
			CommonUtils.showToast("网络异常");
			break;
		}
	}

}
