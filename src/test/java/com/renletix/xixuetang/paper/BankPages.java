package com.renletix.xixuetang.paper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.R;

import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.uitls.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What a question-bank page would do in a WebView, which Robolectric does not load: fetch the page
 * with the app's XXJZ cookie, post as its script does, and call the app's bridge.
 */
class BankPages {

    /** The page's HTML, or the JSON of a post, as the WebView would get it. */
    static String fetch(String url, String method) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Cookie", String.valueOf(PreferenceManager.get(ProjectApp.XXJZ_COOKIE_NAME, "")));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Calls a method of the object the screen gave the page as window.android. */
    static void bridge(WebView webView, String method, Object... args) throws Exception {
        Object host = shadowOf(webView).getJavascriptInterface("android");
        for (java.lang.reflect.Method m : host.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.invoke(host, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    static WebView web(Activity screen) {
        return (WebView) screen.findViewById(R.id.webView);
    }

    static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    /** The TextView showing this text under a view, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a top node of a bank's tree and taps the search icon of one of its nodes. */
    static void search(Activity screen, String top, String node) throws Exception {
        View root = screen.getWindow().getDecorView();
        View opener = find(root, top);
        while (!opener.hasOnClickListeners()) {
            opener = (View) opener.getParent();
        }
        AppTest.click(opener);
        AppTest.waitFor(() -> shows(screen, node));
        AppTest.click(((View) find(root, node).getParent()).findViewById(R.id.search));
    }
}
