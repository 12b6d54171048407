/*
 * Base of the question-bank screens that show a server page (the question list of a search
 * condition and one question's detail, for the TiKu and Jyw banks), set up as the cart and
 * related-question screens beside them are: JavaScript and DOM storage on, the saved XXJZ cookie
 * for the resource host, links on that host kept in this WebView and others handed to the system,
 * and the subclass's bridge object under the name "android". Adding a question to the cart goes
 * through the bridge's addQuestion, which posts to the subclass's cart path.
 */
package com.renletix.xixuetang.ui.paper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceManager;

import cz.msebera.android.httpclient.Header;

public abstract class BankWebActivity extends BaseActivity {
    protected WebView webView;

    /** The page to show, under the XXJZ resource host (which ends in '/'). */
    protected abstract String pageUrl();

    /** The object the page calls as window.android; a screen that offers more extends Bridge. */
    protected Object bridge() {
        return new Bridge();
    }

    /** The XXJZ path that puts a question into this bank's cart. */
    protected abstract String addQuestionPath();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_bank_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(bridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String baseHost = Uri.parse(AppHttpClient.getXXJZResourceUrl()).getHost();
                if (uri.getHost() != null && uri.getHost().equalsIgnoreCase(baseHost)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // 没有可打开链接的应用
                    }
                }
                return true;
            }
        });
        CookieManager.getInstance().setCookie(AppHttpClient.getXXJZResourceUrl(),
                String.valueOf(PreferenceManager.get(ProjectApp.XXJZ_COOKIE_NAME, "")));
        webView.loadUrl(pageUrl());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** What every bank page may call: a message, and adding a question to the cart. */
    public class Bridge {
        @JavascriptInterface
        public void alert(String msg) {
            CommonUtils.showToast(msg);
        }

        @JavascriptInterface
        public void addQuestion(String questionId) {
            BankWebActivity.this.addQuestion(questionId);
        }
    }

    /**
     * Puts the question into the cart and tells the teacher the server's answer. The page calls
     * this on the WebView's bridge thread, so the request starts from the main thread.
     */
    public void addQuestion(final String questionId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams();
                params.put("questionId", questionId);
                httpClient.postXXJZ(addQuestionPath(), params, new JsonHandler<String>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                        super.onSuccess(statusCode, headers, rawJsonResponse, response);
                        Log.e("加入试题篮", rawJsonResponse);
                        BaseResult<String> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                        });
                        CommonUtils.showToast(result.isSucced() ? "已加入试题篮" : result.getM());
                    }
                });
            }
        });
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
