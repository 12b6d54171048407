package com.renletix.xixuetang.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.MainActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.ui.task.TaskActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Steps shared by the task screens' tests: opening the task list, tapping a shown text, opened files. */
public abstract class TaskTest extends AppTest {

    /**
     * ProjectApp keeps its open screens in a static list, which would carry screens of earlier
     * tests into this one (TaskAdd3Activity opens the preview only when none is open).
     */
    @Before
    public void forgetEarlierScreens() {
        ProjectApp.clearActivities();
    }

    /** Logs in, opens the task list from the main screen and waits for its first page. */
    public static TaskActivity openTasks() throws Exception {
        final TaskActivity tasks = openTasks(login());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(tasks.getWindow().getDecorView()).contains("分数的初步认识");
            }
        });
        return tasks;
    }

    /** Opens the task list from the main screen's entry. */
    public static TaskActivity openTasks(MainActivity main) throws Exception {
        click(main.findViewById(R.id.tvTask));
        return next(main, TaskActivity.class);
    }

    public static void tap(Activity activity, String text) throws Exception {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Waits for a view under root showing the text, then taps it, or the list row or the nearest
     * parent that takes taps.
     */
    public static void tap(final View root, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        });
        View view = find(root, text);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            click(view);
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
            idle();
        }
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits until the screen has started another one for a result, and starts that one. */
    public static <T extends Activity> Started<T> nextForResult(final Activity from, Class<T> expected) throws Exception {
        final Started<T> started = new Started<>();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
                started.intent = next == null ? null : next.intent;
                return next != null;
            }
        });
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        started.activity = Robolectric.buildActivity(expected, parcelled(started.intent)).setup().get();
        return started;
    }

    /** Taps the button and starts the screen it starts for a result. */
    public static <T extends Activity> Started<T> open(Activity from, int button, Class<T> expected) throws Exception {
        click(from.findViewById(button));
        return nextForResult(from, expected);
    }

    /** Saves the picks of a picker screen and hands them back. */
    public static void save(Activity from, Started<?> picker) {
        click(picker.activity.findViewById(R.id.tvSave));
        returnTo(from, picker);
    }

    /** Hands the result the started screen finished with back to the screen that started it. */
    public static void returnTo(Activity from, Started<?> started) {
        assertTrue(started.activity.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(started.activity).getResultCode(),
                parcelled(shadowOf(started.activity).getResultIntent()));
        idle();
    }

    /**
     * The intent as the other screen gets it on a device: written to a parcel and read back, so a
     * list sent with it is a copy, not the sender's own list.
     */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** A screen started for a result, and the intent that started it. */
    public static class Started<T extends Activity> {
        public T activity;
        public Intent intent;
    }

    public static void waitForText(Activity activity, String text) throws Exception {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Waits until a view under root shows the text. */
    public static void waitForText(final View root, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        });
    }

    /** The content of the file that the screen started a viewer for, after downloading it. */
    public static String openedFile(final Activity activity) throws Exception {
        final Intent[] viewer = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                viewer[0] = shadowOf(activity).getNextStartedActivity();
                return viewer[0] != null;
            }
        });
        // left open: closing a provider's stream needs java.io opened to Robolectric on JDK 17
        InputStream in = activity.getContentResolver().openInputStream(viewer[0].getData());
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
