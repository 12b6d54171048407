/*
 * Shows the server's question-cart page in a WebView and connects that page to native screens.
 * initView reads the Pharse and Subject extras and turns on JavaScript and DOM storage. It then
 * copies the saved session cookie into the WebView cookie store and loads the cart address under
 * the resource host. Page scripts call the WebHost object, registered as "android", to open the
 * question picker, a paper editor, a toast or one question's details, and every screen opened this
 * way reuses the stored Pharse and Subject. The action button asks for confirmation and then posts
 * a clear request; after a successful clear, or when a new intent arrives, the page is reloaded.
 */
package com.renletix.xixuetang.ui.paper.tiku;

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
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.ConstantsUtil;
import com.renletix.xixuetang.uitls.PreferenceManager;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TiKuCartActivity extends BaseActivity {

    /**
     * Cart page address, rebuilt on every initView from the resource base URL; being static, one
     * value is shared by all instances of this activity.
     */
    private static String url;
    /**
     * Selection received through actionStart and passed unchanged to every screen that WebHost
     * opens.
     */
    private Pharse pharse;
    private Subject subject;

    @Bind(R.id.webView)
    WebView webView;

    /**
     * Pharse goes under ConstantsUtil.BUNDLE_PHARSE and Subject under the literal key "bundle",
     * the same keys initView reads back with serializable casts.
     */
    public static void actionStart(Context context, Pharse pharse, Subject subject) {
        Intent intent = new Intent(context, TiKuCartActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse);
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_tiku_cart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pharse = (Pharse) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) intent.getSerializableExtra("bundle");
        // The cart page lives under the same resource base that setCookie targets, so the cookie
        // applies to it.
        url = AppHttpClient.getXXJZResourceUrl() + "/tapi/tiku/questioncart";
        WebSettings webSettings = webView.getSettings();
        // Page scripts can reach the WebHost bridge only with JavaScript enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load, including the reload after clearing the cart, goes to the network instead of
        // a cached copy, so the page shows the server's current cart.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);// 开启本地DOM存储
        webSettings.setDatabaseEnabled(true);

        // Together these lay the page out at its own viewport width and then scale it to fit the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(false);//缩放
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        // Only methods marked @JavascriptInterface are visible to the page, for example
        // window.android.startPaperEdit(12).
        webView.addJavascriptInterface(new WebHost(), "android");

        // The cookie is stored before loadUrl so that the first cart request already carries the
        // session.
        setCookie(AppHttpClient.getXXJZResourceUrl(), String.valueOf(PreferenceManager.get(ProjectApp.XXJZ_COOKIE_NAME, "")));
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the resource host open inside this WebView; any other link is passed to
                // whatever app handles ACTION_VIEW, and the WebView does not load it itself.
                if (isResourceHostUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("url", url);
                    }
                }
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true;
            }
        });
    }

    /**
     * Returns true only for http or https URLs whose host equals the resource base host, ignoring
     * case; port and path are not compared. A null URL, another scheme, or a URL without a host
     * returns false.
     */
    private boolean isResourceHostUrl(String url) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history. Only when no earlier page exists
        // does the activity's normal back handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class WebHost {
        @JavascriptInterface
        public void startQuestion() {
            TiKuNodeActivity.actionStart(TiKuCartActivity.this, pharse, subject);
        }

        @JavascriptInterface
        public void startPaperEdit(int paperId) {
            PaperEditActivity.actionStart(TiKuCartActivity.this, paperId);
        }

        @JavascriptInterface
        public void alert(String msg) {
            CommonUtils.showToast(msg);
        }

        /**
         * 跳转到题目详情
         *
         * @param questionId
         */
        @JavascriptInterface
        public void startQuestionDetail(String questionId) {
            TiKuQuestionDetailActivity.actionStart(TiKuCartActivity.this, pharse, subject, questionId);
        }
    }

    /**
     * Brings the cart up to date when this instance is reused with a new intent; the new intent's
     * extras are not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        webView.reload();
    }

    @Override
    public void onActionClicked() {
        // The dialog is not cancelable, so the user must tap confirm or cancel to close it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.clear_cart)
                .setMessage(R.string.confirm_clear_cart)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearCart();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    public void clearCart() {
        // Sends no parameters. The loading dialog appears in onStart and is dismissed in onFinish.
        httpClient.postXXJZ("/TiKu/ClearQuestionCart", null, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                BaseResult<List<Subject>> baseResult = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<Subject>>>() {
                        });
                Log.e("学科", rawJsonResponse);
                // Only the success flag and the message of the reply are used; when the flag is
                // set, the page reloads to show the emptied cart.
                if (baseResult.isSucced()) {
                    webView.reload();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed request is only logged; the user sees only the loading dialog close.
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    public void setCookie(String url, String cookie) {
        // Below API 21, CookieSyncManager must be created before CookieManager is used; on later
        // versions CookieManager works alone.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds this activity to ProjectApp on every resume. The matching removal runs only in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
