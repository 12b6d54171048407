package com.renletix.xixuetang.jyw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.uitls.PreferenceManager;

import java.io.ByteArrayOutputStream;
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
}
