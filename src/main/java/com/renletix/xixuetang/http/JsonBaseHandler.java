/*
 * Base for handlers whose typed response is a BaseResult. onSuccessToast reports whether either
 * check flags a problem, and both checks return false here, so only a subclass override can flag
 * anything. On failure it shows a toast only when no network is available.
 */
package com.renletix.xixuetang.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PhoneUtil;

import cz.msebera.android.httpclient.Header;

public abstract class JsonBaseHandler<TYPE_RESPONSE extends BaseResult> extends BaseJsonHttpResponseHandler<TYPE_RESPONSE> {

    public boolean onSuccessToast(TYPE_RESPONSE response) {
        // Short-circuits: interfaceStatesException is not called once interfaceError returns true.
        return interfaceError(response) || interfaceStatesException(response);
    }

    protected boolean interfaceError(TYPE_RESPONSE response) {
    	return false;
    }

    protected boolean interfaceStatesException(TYPE_RESPONSE response) {
    	return false;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, TYPE_RESPONSE errorResponse) {

        if (!PhoneUtil.isNetworkAvailable()) {
        	CommonUtils.showToast("网络不给力");
        }
    }
}
