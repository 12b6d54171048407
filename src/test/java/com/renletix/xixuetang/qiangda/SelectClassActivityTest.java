/*
 * Tests the quick-answer class list. The tests log in, tap the main screen's entry, and wait until
 * the list either shows the first class or shows its empty view. One account has three classes and
 * the other has none. openClasses, rowShowing, tapRow and openClass are also the entry point for
 * ClassDetailActivityTest.
 */
package com.renletix.xixuetang.qiangda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.MainActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.qiangda.ClassDetailActivity;
import com.renletix.xixuetang.ui.qiangda.SelectClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SelectClassActivityTest extends AppTest {

    /** Logs in, taps the main screen's quick-answer entry and waits for the class list's reply. */
    static SelectClassActivity openClasses(String user, String password) throws Exception {
        MainActivity main = login(user, password);
        click(main.findViewById(R.id.tvQiangda));
        final SelectClassActivity classes = next(main, SelectClassActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait accepts either outcome, so the same helper serves both accounts. A
                // screen that is finishing does not count.
                return !classes.isFinishing() && (rowShowing(classes, "七年级1班") != null
                        || classes.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
            }
        });
        return classes;
    }

    /** The list row that shows the text, once the list has laid it out. */
    static View rowShowing(Activity activity, String text) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Only rows the list has already laid out as children are searched, so a row scrolled out
        // of view is not found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row that shows the text, as a finger would. */
    static void tapRow(Activity activity, String text) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        View row = rowShowing(activity, text);
        // The child index can differ from the adapter position once the list scrolls, so the
        // position is taken from the row itself.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Opens zhanglaoshi's class of that name and waits for its students. */
    static ClassDetailActivity openClass(String className, final int students) throws Exception {
        SelectClassActivity classes = openClasses("zhanglaoshi", "123456");
        tapRow(classes, className);
        final ClassDetailActivity detail = next(classes, ClassDetailActivity.class);
        // The detail title is the class name followed by the student count in full-width brackets,
        // for example 七年级2班（2人）.
        final String title = className + "（" + students + "人）";
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(detail.getWindow().getDecorView()).contains(title);
            }
        });
        return detail;
    }

    @Test
    public void theMainScreenOpensTheTeachersClassesAndAClassOpensItsStudents() throws Exception {
        SelectClassActivity classes = openClasses("zhanglaoshi", "123456");
        // All three classes of zhanglaoshi are listed in this order, and the empty view stays
        // hidden.
        assertEquals(Arrays.asList("七年级1班", "七年级2班", "七年级3班"), texts(classes.findViewById(R.id.listView)));
        assertEquals(View.GONE, classes.findViewById(R.id.llEmpty).getVisibility());
        tapRow(classes, "七年级2班");
        final ClassDetailActivity detail = next(classes, ClassDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(detail.getWindow().getDecorView()).contains("七年级2班（2人）");
            }
        });
    }

    @Test
    public void aTeacherWithNoClassesSeesTheEmptyView() throws Exception {
        SelectClassActivity classes = openClasses("lilaoshi", "654321");
        assertEquals(View.VISIBLE, classes.findViewById(R.id.llEmpty).getVisibility());
        // With no classes, the list is hidden and the empty view shows 暂无数据.
        assertEquals(View.GONE, classes.findViewById(R.id.listView).getVisibility());
        assertTrue(texts(classes.getWindow().getDecorView()).contains("暂无数据"));
    }
}
