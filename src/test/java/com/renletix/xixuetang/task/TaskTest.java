package com.renletix.xixuetang.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.MainActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.task.TaskActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Steps shared by the task screens' tests: opening the task list, tapping a shown text, opened files. */
public abstract class TaskTest extends AppTest {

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

    /** Waits for a view showing the text, then taps it or the nearest parent that takes taps. */
    public static void tap(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.getWindow().getDecorView(), text) != null;
            }
        });
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity.getWindow().getDecorView()).contains(text);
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
        return new String(Files.readAllBytes(new File(viewer[0].getData().getPath()).toPath()), StandardCharsets.UTF_8);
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
