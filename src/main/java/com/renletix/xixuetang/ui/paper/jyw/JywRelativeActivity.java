/*
 * Shows questions related to one question in a WebView page from the resource server. The URL is
 * built from the resource base, the subject code and the question id. The login cookie kept in
 * preferences is set for the base URL before loading, so the page request carries it. Links on the
 * resource host stay in the WebView and other links go to outside apps. The page calls back
 * through the "android" JavaScript object to show a toast or open a question detail for the same
 * subject.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceManager;

public class JywRelativeActivity extends BaseActivity {
    /**
     * Intent key for the question id; the subject travels under "bundle".
     */
    private static final String BUNDLE_QUESTION_ID = "bundle_question_id";
    @Bind(R.id.webView)
    WebView webView;

    private Subject subject;
    private String questionId;

    /**
     * Static, so it is shared by all instances and rewritten in every initView.
     */
    private static String url;

    public static void actionStart(Context context, Subject subject, String questionId) {
        Intent intent = new Intent(context, JywRelativeActivity.class);
        intent.putExtra("bundle", subject);
        intent.putExtra(BUNDLE_QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_jyw_relative;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        questionId = getIntent().getStringExtra(BUNDLE_QUESTION_ID);
        // With subject code 3 and question id abc, the result is base +
        // "/tapi/jyw/relativequestion?subject=3&questionId=abc"; both values are appended as they
        // are.
        url = AppHttpClient.getXXJZResourceUrl() + "/tapi/jyw/relativequestion";
        url = url + "?subject=" + subject.getCode();
        url = url + "&questionId=" + questionId;

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes every opening fetch the page fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);//设定支持viewport
        webSettings.setLoadWithOverviewMode(true);   //自适应屏幕
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());

        // Exposes WebHost to page scripts as window.android; only methods marked
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(new WebHost(), "android");
        // Set before loadUrl so the first request carries it; an empty string is used when no
        // cookie is stored.
        setCookie(AppHttpClient.getXXJZResourceUrl(), String.valueOf(PreferenceManager.get(ProjectApp.XXJZ_COOKIE_NAME, "")));
        webView.loadUrl(url);

        // Returning true means the WebView never follows a link by itself, and this method decides
        // each navigation.
        webView.setWebViewClient(new WebViewClient() {
            //重写此方法表明点入本站网页时调用程序内部网页浏览，其他链接交给外部独立程序打开
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isResourceUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // When no app can open the link, the exception is printed and the tap does
                        // nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    /**
     * True only for http or https links whose host equals the base host, ignoring case; port and
     * path are not compared, so an http link to the base host still counts when the base uses
     * https.
     */
    private boolean isResourceUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(AppHttpClient.getXXJZResourceUrl());
        String scheme = target.getScheme();
        String host = target.getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(base.getHost());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Before API 21, CookieSyncManager must exist before CookieManager is used.
     */
    public void setCookie(String url, String cookie) {
        if (Build.VERSION.SDK_INT < 21)
            CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
    }


    /**
     * Android runs these methods on a WebView background thread, not the UI thread.
     */
    public class WebHost{
        @JavascriptInterface
        public void alert(String msg){
            CommonUtils.showToast(msg);
        }

        @JavascriptInterface
        public void startQuestionDetail(String questionId){
            // Reuses this activity's subject, so the detail opens under the same subject.
            JywQuestionDetailActivity.actionStart(JywRelativeActivity.this, subject, questionId);
        }
    }
}
