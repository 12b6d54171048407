/*
 * Tests of the task list screen. Its adapter mixes plain month header strings with TaskInfo items,
 * and rows reads them back as header texts and task names. month builds the expected headers
 * relative to the current month, so the expected texts follow the date the tests run on. pullUp
 * scrolls to the end and drags upward to load the next page. Other cases switch to the past tab,
 * log in as a second account to see the empty placeholder, and open a task's detail page.
 */
package com.renletix.xixuetang.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.task.TaskActivity;
import com.renletix.xixuetang.ui.task.TaskDetaileActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The task list with its tabs, month headers and pages, a task's detail, and the way to the drafts. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest extends TaskTest {

    @Test
    public void currentTasksComeUnderMonthHeadersAndPullingUpLoadsTheNextPage() throws Exception {
        TaskActivity tasks = openTasks();
        ListView list = ((PullToRefreshListView) tasks.findViewById(R.id.listView)).getRefreshableView();
        // The first page has seven rows: two month headers and five tasks, with headers for next
        // month and the month after.
        assertEquals(Arrays.asList(month(1), "分数的初步认识", "小数加减法练习", "几何图形复习",
                month(2), "单元测验准备", "应用题专项"), rows(list));

        pullUp(list);
        // The second page adds one row, going from 7 rows to 8.
        waitFor(() -> rows(list).size() == 8);
        // the next page's task joins its month instead of starting a second header; the other teacher's task never shows
        assertEquals(Arrays.asList(month(1), "分数的初步认识", "小数加减法练习", "几何图形复习",
                month(2), "单元测验准备", "应用题专项", "口算天天练"), rows(list));

        pullUp(list);
        waitForToast("数据加载完毕");
        // A pull after the last page only raises a toast, and the row count stays at 8.
        assertEquals(8, rows(list).size());
    }

    @Test
    public void pastTabShowsEndedTasksLatestFirstAndReturningReloadsTheCurrentTab() throws Exception {
        TaskActivity tasks = openTasks();
        ListView list = ((PullToRefreshListView) tasks.findViewById(R.id.listView)).getRefreshableView();
        tap(tasks, "历史任务");
        waitFor(() -> rows(list).contains("整数乘法"));
        // Past tasks are grouped under earlier months, the latest month first.
        assertEquals(Arrays.asList(month(-1), "整数乘法", month(-2), "统计图表", "方程入门"), rows(list));

        // Resuming the screen reloads the list and reselects the current tab.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tasks);
        waitFor(() -> rows(list).contains("分数的初步认识"));
        assertTrue(tasks.findViewById(R.id.tvCurrent).isSelected());
    }

    @Test
    public void aTeacherWithoutPastTasksSeesTheEmptyPlaceholder() throws Exception {
        // The second account has current tasks but no past ones.
        TaskActivity tasks = openTasks(login("lilaoshi", "654321"));
        waitForText(tasks, "古诗背诵");
        tap(tasks, "历史任务");
        waitForToast("暂无数据");
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, tasks.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void aTaskOpensItsDetailWithContentCoursesAndFilesAndAFileDownloadsAndOpens() throws Exception {
        TaskActivity tasks = openTasks();
        tap(tasks, "任务详细");
        TaskDetaileActivity detail = next(tasks, TaskDetaileActivity.class);
        waitForText(detail, "分数讲义.doc");
        List<String> texts = texts(detail.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("分数的初步认识", "数学", "七年级1班，七年级2班",
                "分数的意义", "分数大小比较", "分数课件.ppt", "分数练习.doc")));
        WebView content = (WebView) detail.findViewById(R.id.content);
        assertEquals("<p>观看微课，完成练习。</p><img src=\"http://server.example/files/task/pizza.png\">",
                Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data);

        tap(detail, "分数讲义.doc");
        assertEquals("分数讲义", openedFile(detail));
    }

    @Test
    public void aTaskWithoutCoursesOrFilesHidesThoseSections() throws Exception {
        TaskActivity tasks = openTasks();
        ListView list = ((PullToRefreshListView) tasks.findViewById(R.id.listView)).getRefreshableView();
        assertEquals("单元测验准备", rows(list).get(5));
        // Row 5 counts the headers: the first header is 0, its three tasks are 1 to 3, the second
        // header is 4 and this task is 5. getView builds the row directly, so it works even if
        // that row is off screen.
        click(list.getAdapter().getView(5, null, list).findViewById(R.id.llDetail));
        TaskDetaileActivity detail = next(tasks, TaskDetaileActivity.class);
        waitFor(() -> detail.findViewById(R.id.llContent).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.llTaskCourse).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llTaskResource).getVisibility());
    }

    /** The rows the list holds: month headers and task names. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Any item that is not a TaskInfo has to be a header String, or the cast fails.
            rows.add(item instanceof TaskInfo ? ((TaskInfo) item).getTaskName() : (String) item);
        }
        return rows;
    }

    /** Scrolls to the last row and drags upwards there. */
    private static void pullUp(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        // The list lays itself out while idle, so the last row is in place before the drag.
        idle();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // The drag starts at y 400 and ends at y 100, a 300-pixel upward pull at the end of the
        // list.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        idle();
    }

    /** The header of the month so many months from now, as the list writes it. */
    private static String month(int offset) {
        Calendar c = Calendar.getInstance();
        // Setting day 1 first keeps the result in the target month whatever today's day is.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        // An offset of 1 in December moves to January of the next year, and the month is always
        // written with two digits.
        return new SimpleDateFormat("yyyy年MM月").format(c.getTime());
    }
}
