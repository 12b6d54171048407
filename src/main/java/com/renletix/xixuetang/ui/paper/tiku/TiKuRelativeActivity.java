/*
 * Shows a web page of questions related to one question, built from the resource base URL plus the
 * question id handed in through actionStart. initView reads the phase, subject and id back from
 * the Intent extras, turns on JavaScript and DOM storage, stores the saved cookie for the resource
 * base URL, and then loads the page. Links on the same host as the resource base stay in this
 * WebView, while other http or https links are handed to an outside viewer. The page calls back
 * through the WebHost bridge, which can show a toast or open a question's detail screen with this
 * screen's phase and subject.
 */
package com.renletix.xixuetang.ui.paper.tiku;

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
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.ConstantsUtil;
import com.renletix.xixuetang.uitls.PreferenceManager;

/**
 * 相关试题
 */
public class TiKuRelativeActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;

    private Pharse pharse;
    private Subject subject;
    private static String url;
    private String questionId;

    /**
     * Puts the subject under the "bundle" key and the phase and question id under the shared
     * constant keys; initView reads them back with the same keys, so a key must change in both
     * places together.
     */
    public static void actionStart(Context context, Pharse pharse, Subject subject, String questionId) {
        Intent intent = new Intent(context, TiKuRelativeActivity.class);
        intent.putExtra("bundle", subject);
        intent.putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse);
        intent.putExtra(ConstantsUtil.BUNDLE_QUESTION_ID, questionId);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_tiku_relative;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pharse = (Pharse) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) intent.getSerializableExtra("bundle");
        questionId = intent.getStringExtra(ConstantsUtil.BUNDLE_QUESTION_ID);
        // With a question id of 42, the final address is the resource base followed by
        // /tapi/tiku/relativequestion?questionId=42.
        url = AppHttpClient.getXXJZResourceUrl() + "/tapi/tiku/relativequestion";
        url = url + "?questionId=" + questionId;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //启用支持javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);//设定支持viewport
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);//设定支持缩放
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webView.setWebChromeClient(new WebChromeClient());
        // The bridge is exposed under the name "android", so page script calls android.alert(...)
        // and android.startQuestionDetail(...).
        webView.addJavascriptInterface(new WebHost(), "android");
        // The cookie is set before loadUrl so that the first page request already carries it; its
        // value is read from preferences under ProjectApp.XXJZ_COOKIE_NAME.
        setCookie(AppHttpClient.getXXJZResourceUrl(), String.valueOf(PreferenceManager.get(ProjectApp.XXJZ_COOKIE_NAME, "")));
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            // Returning true for every link means the WebView never navigates on its own:
            // same-host links are reloaded here and all others are passed to openExternally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (isResourceUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        openExternally(url);
                    }
                    return true;
            }
        });
    }

    /**
     * Gives true only for an http or https address whose host matches the resource base's host,
     * ignoring case; null input, other schemes or a missing host give false, so such links go to
     * openExternally.
     */
    private boolean isResourceUrl(String target) {
        if (target == null) {
            return false;
        }
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String baseHost = Uri.parse(AppHttpClient.getXXJZResourceUrl()).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Passes only http or https links to the system as ACTION_VIEW; null and every other scheme
     * are dropped without notice, and if no app can open the link the exception is caught and
     * nothing happens.
     */
    private void openExternally(String target) {
        if (target == null) {
            return;
        }
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // 没有可打开链接的应用
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Below API 21, CookieSyncManager has to be created before CookieManager is used; from API 21
     * on, CookieManager works alone.
     */
    public void setCookie(String url, String cookie) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this); //注意是：CookieSyncManager
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
    }

    public class WebHost {
        @JavascriptInterface
        public void alert(String msg) {
            CommonUtils.showToast(msg);
        }

        @JavascriptInterface
        public void startQuestionDetail(String questionId){
            // Only the question id comes from the page; the phase and subject are the ones this
            // screen was started with.
            TiKuQuestionDetailActivity.actionStart(TiKuRelativeActivity.this, pharse, subject,
                    questionId);
        }
    }
}
