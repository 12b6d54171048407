package com.renletix.xixuetang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not part of the suite: starts the app from its launcher activity against stand-in services that
 * are already running, types -Dtry.user and -Dtry.password, taps login, then taps each text of
 * -Dtry.taps (comma separated; a list row is tapped by any text in it, a spinner's item is chosen
 * by its text, HINT=TEXT types TEXT into the field showing that hint or text), and prints the screen reached and writes it to target/try.png. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class TryApp {

    @Test
    public void run() throws Exception {
        // spinners select as on a device (Robolectric's default calls onItemSelected at once, even for none)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Activity current = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) current.findViewById(R.id.phone)).setText(System.getProperty("try.user", ""));
        ((EditText) current.findViewById(R.id.password)).setText(System.getProperty("try.password", ""));
        String taps = "登录," + System.getProperty("try.taps", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            if (tap.contains("=")) {
                String[] field = tap.split("=", 2);
                EditText edit = field(current.getWindow().getDecorView(), field[0].trim());
                System.out.println(edit == null ? "no field \"" + field[0] + "\"" : "type \"" + field[1] + "\"");
                if (edit != null) {
                    edit.setText(field[1]);
                }
                continue;
            }
            if (choose(current.getWindow().getDecorView(), tap.trim())) {
                System.out.println("choose \"" + tap + "\"");
                current = settle(current);
                continue;
            }
            View view = find(current.getWindow().getDecorView(), tap.trim());
            if (view == null) {
                System.out.println("no view shows \"" + tap + "\"");
                break;
            }
            System.out.println("tap \"" + tap + "\"");
            tap(view, true);
            current = settle(current);
        }
        print(current);
    }

    /** Taps the view, or the list row or clickable parent it lies in; false if none of them takes taps. */
    private static boolean tap(View view, boolean really) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            // a row with its own click listener takes the tap itself, as on a device
            if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                if (really) {
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                return true;
            }
            if (v.isClickable()) {
                if (really) {
                    v.performClick();
                }
                return true;
            }
        }
        return false;
    }

    /** Lets replies arrive for a while, following any screen that gets started. */
    private static Activity settle(Activity current) throws Exception {
        long quiet = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                quiet = System.currentTimeMillis() + 2000;
            }
            Thread.sleep(20);
        }
        return current;
    }

    /**
     * Picks the item showing the text in the first spinner, in layout order, that lists it and does
     * not show it yet, as a user does in the spinner's open list; false if no spinner lists it.
     */
    private static boolean choose(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof Spinner && ((Spinner) view).getAdapter() != null) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                if (i != spinner.getSelectedItemPosition() && text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                    spinner.setSelection(i);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (choose(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The visible text field whose hint or text is the given one. */
    private static EditText field(View view, String hintOrText) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText && (hintOrText.equals(String.valueOf(((EditText) view).getHint()))
                || hintOrText.equals(((EditText) view).getText().toString()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = field(group.getChildAt(i), hintOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText)
                && text.equals(String.valueOf(((TextView) view).getText()).trim()) && tap(view, false)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.println("texts: " + AppTest.texts(activity.getWindow().getDecorView()));
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", "try.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("wrote " + out.getAbsolutePath());
    }
}
