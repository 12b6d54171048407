/*
 * Shows the server-hosted question cart page in a WebView for the subject passed in the "bundle"
 * extra. initView configures the WebView, stores the saved login cookie for the resource host,
 * loads the cart page and routes link clicks: same-host http(s) links stay in the WebView and
 * others go to external apps. The page calls back through WebHost to open other screens. The
 * action button asks for confirmation, posts a clear request and reloads the page on success. Back
 * presses walk the web history before leaving the screen.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceManager;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class JywCartActivity extends BaseActivity{
    @Bind(R.id.webView)
    WebView webView;

    /**
     * Static, so it is shared by every instance and rewritten in each initView.
     */
    private static String url;
    /**
     * Read from the intent in initView and forwarded by WebHost; it stays null if the caller
     * passed no subject.
     */
    private Subject subject;

    /**
     * Passes the subject under the "bundle" key, which initView reads back.
     */
    public static void actionStart(Context context,Subject subject) {
        Intent intent = new Intent(context, JywCartActivity.class);
        intent.putExtra("bundle",subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_jyw_cart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        url = AppHttpClient.getXXJZResourceUrl() + "/tapi/jyw/questioncart";
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are needed because the cart page runs script and calls back
        // into WebHost.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);

        // Zoom is turned off entirely, so the wide viewport and overview mode only fit the page to
        // the screen width.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        // Exposes WebHost to page script as the global object android.
        webView.addJavascriptInterface(new WebHost(), "android");
        // The cookie is set before loadUrl so the first page request already carries it; when no
        // cookie is stored, the default empty value is written.
        setCookie(AppHttpClient.getXXJZResourceUrl(),String.valueOf(PreferenceManager.get(ProjectApp.XXJZ_COOKIE_NAME, "")));
        webView.loadUrl(url);
        // Set after loadUrl; every later navigation goes through this client.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isResourceUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("url", "" + url);
                    }
                }
                // Always true, so the WebView never navigates on its own: same-host pages are
                // loaded explicitly, and everything else is handed to another app or only logged
                // when no app can open it.
                return true;
            }
        });
    }

    /**
     * True only for an http or https address whose host equals the resource base host, ignoring
     * case; for example, an https link on that host passes, while a tel link, a null target or
     * another host returns false.
     */
    private static boolean isResourceUrl(String target) {
        if (target == null) {
            return false;
        }
        Uri base = Uri.parse(AppHttpClient.getXXJZResourceUrl());
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // If the base URL has no host, nothing counts as a resource URL.
        return base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is none does the default
        // back handling run.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
                webView.goBack(); //goBack()表示返回webView的上一页面
                return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the current page when a new intent reaches this existing instance; the subject
        // field is not reread from it.
        webView.reload();
    }

    @Override
    public void onActionClicked() {
        // The dialog is not cancelable, so the user must pick confirm or cancel; only confirm
        // sends the clear request.
        new AlertDialog.Builder(this)
                .setTitle(R.string.clear_cart)
                .setMessage(R.string.confirm_clear_cart)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which){
                        clearCart();
                    }
                }).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which){
                        dialog.dismiss();
                    }
                }).show();
    }

    public void clearCart(){
        // Posts with no parameters; the progress dialog is shown in onStart and dismissed in
        // onFinish whatever the outcome.
        httpClient.postXXJZ("/Jyw/ClearQuestionCart", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The raw JSON is parsed again here, and only its success flag and message are
                // used.
                final BaseResult<List<Subject>> baseResultTu = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<Subject>>>() {
                });
                Log.e("学科",rawJsonResponse);
                if(baseResultTu.isSucced()){
                    // Reloading shows the cart as the server now holds it.
                    webView.reload();
                }else{
                    CommonUtils.showToast(baseResultTu.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // Failures are only logged; the page is left as it was.
                Log.e("失败",""+statusCode);
            }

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
        });
    }

    public void setCookie(String url, String cookie) {
        // Before Lollipop the CookieSyncManager has to be created before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls ProjectApp.addActivity on every resume, paired with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Methods marked JavascriptInterface are callable from page script, and Android runs them on a
     * WebView background thread rather than the main thread.
     */
    public class WebHost {
        @JavascriptInterface
        public void startQuestion() {
            // Opens the question browser with the same subject this cart was opened for.
            JywNodeActivity.actionStart(JywCartActivity.this, subject);
        }

        @JavascriptInterface
        public void startPaperEdit(int res) {
            // The integer sent by the page is forwarded unchanged to the paper editor.
            PaperEditActivity.actionStart(JywCartActivity.this, res);
        }

        @JavascriptInterface
        public void alert(String s) {
            CommonUtils.showToast(s);
        }

        @JavascriptInterface
        public void startQuestionDetail(String id) {
            // Opens one question's detail using the id string sent by the page.
            JywQuestionDetailActivity.actionStart(JywCartActivity.this, subject, id);
        }
    }

}
