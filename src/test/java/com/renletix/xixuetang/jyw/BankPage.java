package com.renletix.xixuetang.jyw;

import static org.robolectric.Shadows.shadowOf;

import static com.renletix.xixuetang.AppTest.click;
import static com.renletix.xixuetang.AppTest.texts;
import static com.renletix.xixuetang.AppTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.uitls.PreferenceManager;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The question-bank screens' web side, as their WebView would meet it: the page a screen loaded,
 * its "android" bridge, and pages fetched (or posted to, as their script does) with the XXJZ session
 * the app keeps for the WebView.
 */
public final class BankPage {
    private BankPage() {
    }

    public static String url(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    public static Object bridge(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getJavascriptInterface("android");
    }

    /** The page a screen shows, as the server sends it now. */
    public static String of(Activity screen) throws Exception {
        return send(url(screen), null);
    }

    /** Fetches a page, or posts a form when form is not null. */
    public static String send(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String cookie = String.valueOf(PreferenceManager.get(ProjectApp.XXJZ_COOKIE_NAME, ""));
        c.setRequestProperty("Cookie", cookie.split(";")[0]);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** What the cart page's 生成试卷 does before it hands the paper to the app: the new paper's id. */
    public static int makePaper(Activity cart, String name) throws Exception {
        String made = send(url(cart).replace("questioncart", "makepaper"), "name=" + URLEncoder.encode(name, "UTF-8"));
        return JSON.parseObject(made).getJSONObject("d").getIntValue("id");
    }

    public static void showsPaper(final Activity paperEdit, final String name) throws Exception {
        waitFor(() -> texts(paperEdit.getWindow().getDecorView()).contains(name));
    }

    /** The cart's title action asks first: cancelled, the cart keeps its question; confirmed, it empties. */
    public static void clearAfterAsking(final Activity cart, String kept) throws Exception {
        click(cart.findViewById(R.id.titlebar_action));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(of(cart).contains("data-id=\"" + kept + "\""));
        click(cart.findViewById(R.id.titlebar_action));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> of(cart).contains("试题篮是空的"));
        assertFalse(cart.isFinishing());
    }
}
