/*
 * Drives the teacher's class screens against the seeded data. Each test logs in, opens the class
 * list through groups(), and goes on to a class's students through students() or to its subgroups.
 * It then checks rows, empty views, toasts and the intents the screens start. The private helpers
 * hold the waiting: groups() and rows() block until a list reaches an exact size, scrollToEnd()
 * asks for the next page, and opened() catches the intent that hands a file to a viewer.
 */
package com.renletix.xixuetang.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.MainActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.course.CourseActivity;
import com.renletix.xixuetang.ui.course.CourseStuActivity;
import com.renletix.xixuetang.ui.course.GroupActivity;
import com.renletix.xixuetang.ui.course.SubGroupCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The teacher's classes, their students and subgroups, and the courses a student shared. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends AppTest {

    @Test
    public void classStudentsComePageByPageAndAStudentsCourseFileOpens() throws Exception {
        // row() reads a laid-out child, so the expected texts follow the view order of the class
        // row's layout, with the counts shown as text.
        GroupActivity groups = groups(login());
        assertEquals(Arrays.asList("七年级(1)班", "张老师", "数学", "共分享微课11节", "学生", "小组"),
                texts(row(groups, 0)));
        CourseStuActivity students = students(groups, 0);
        assertTrue(texts(students.getWindow().getDecorView()).contains("七年级(1)班 - 班级学生"));
        // The first class shows 16 students at first. Scrolling to the end must append the rest,
        // so the next wait asks for exactly 20 rows.
        ListView list = rows(students, 16);
        scrollToEnd(list);
        rows(students, 20);

        // A search replaces the list rather than appending to it: with this key the count falls
        // from 20 to exactly 3.
        search(students, "王");
        rows(students, 3);
        // performItemClick with a null view hands position 0 straight to the list's item listener,
        // so no laid-out row is needed.
        list.performItemClick(null, 0, 0);
        CourseActivity courses = next(students, CourseActivity.class);
        assertTrue(texts(courses.getWindow().getDecorView()).contains("王小明分享的微课"));
        ListView courseList = rows(courses, 8);
        assertEquals(Arrays.asList("一元一次方程的解法", "评分：三颗星", "点赞", "12", "观看", "40", "点击打开"),
                texts(courseList.getChildAt(0)));
        // The first tap on a course file shows the download toast. opened() then waits for the
        // viewer intent, and the bytes read back through its content URI must match the seeded
        // course text.
        courseList.performItemClick(null, 0, 0);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        Intent view = opened(courses);
        assertEquals("微课《一元一次方程的解法》：移项与合并同类项。",
                new String(courses.getContentResolver().openInputStream(view.getData()).readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void aClassOpensItsSubgroupsAndASubgroupItsMembers() throws Exception {
        GroupActivity groups = groups(login());
        // The subgroup entry sits inside the first class row, so the tap goes to that child view
        // and not to the row.
        click(row(groups, 0).findViewById(R.id.llSubGroup));
        SubGroupCourseActivity subGroups = next(groups, SubGroupCourseActivity.class);
        ListView list = (ListView) subGroups.findViewById(R.id.listView);
        // Waits on laid-out children rather than the adapter, so this also holds only once both
        // subgroup rows are on screen.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("第一小组", "王小明、王芳、王磊、李娜"), texts(list.getChildAt(0)));
        // Position 1 is the second subgroup, whose member screen reuses the students screen with
        // its own title.
        list.performItemClick(null, 1, 1);
        CourseStuActivity members = next(subGroups, CourseStuActivity.class);
        assertTrue(texts(members.getWindow().getDecorView()).contains("第二小组 - 小组成员"));
        ListView memberList = rows(members, 3);
        assertEquals(Arrays.asList("张伟"), texts(memberList.getChildAt(0)));
    }

    @Test
    public void aSearchThatMatchesNobodyShowsTheEmptyViewAndANewSearchBringsTheListBack() throws Exception {
        CourseStuActivity students = students(groups(login()), 0);
        rows(students, 16);
        // A key that matches nobody must give the no-data toast, swap the list for the empty view
        // and show the empty text.
        search(students, "无此人");
        waitForToast("暂无数据");
        assertEquals(View.VISIBLE, students.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, students.findViewById(R.id.listView).getVisibility());
        assertTrue(texts(students.getWindow().getDecorView()).contains("暂无数据"));

        // The next search that matches one student must bring the list back and hide the empty
        // view again.
        search(students, "李");
        rows(students, 1);
        assertEquals(View.GONE, students.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.VISIBLE, students.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void pullingPastTheLastCoursePageKeepsTheRowsAndSaysAllIsLoaded() throws Exception {
        CourseStuActivity students = students(groups(login()), 0);
        rows(students, 16).performItemClick(null, 0, 0);
        CourseActivity courses = next(students, CourseActivity.class);
        ListView list = rows(courses, 8);
        scrollToEnd(list);
        rows(courses, 9);
        // Clearing toasts first means the toast awaited below can only come from the second
        // scroll, which finds no further page.
        ShadowToast.reset();
        scrollToEnd(list);
        waitForToast("数据加载完毕");
        // The empty page appends nothing, so the 9 rows already loaded stay as they were.
        assertEquals(9, list.getAdapter().getCount());
    }

    @Test
    public void aCourseFileAlreadyDownloadedOpensAtOnce() throws Exception {
        CourseStuActivity students = students(groups(login()), 1);
        rows(students, 6).performItemClick(null, 0, 0);
        CourseActivity courses = next(students, CourseActivity.class);
        ListView list = rows(courses, 1);
        list.performItemClick(null, 0, 0);
        // The first tap downloads the file and then opens it. The path is kept so the second tap
        // can be compared with it.
        String first = opened(courses).getData().getPath();
        ShadowToast.reset();
        list.performItemClick(null, 0, 0);
        assertEquals(first, shadowOf(courses).getNextStartedActivity().getData().getPath());
        // Toasts were cleared before the second tap, so a count of 0 shows it opened the stored
        // file without starting a new download.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aTeacherWithoutClassesSeesTheEmptyView() throws Exception {
        // This teacher has no classes, so logging in with these credentials makes the class list
        // answer with no data.
        MainActivity main = login("lilaoshi", "654321");
        click(main.findViewById(R.id.tvMyGroup));
        GroupActivity groups = next(main, GroupActivity.class);
        waitForToast("暂无数据");
        assertEquals(View.VISIBLE, groups.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, groups.findViewById(R.id.listView).getVisibility());
    }

    private static GroupActivity groups(MainActivity main) throws Exception {
        click(main.findViewById(R.id.tvMyGroup));
        GroupActivity groups = next(main, GroupActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.listView);
        // getChildCount counts only laid-out rows, so this waits until all 3 seeded classes are
        // both loaded and drawn.
        waitFor(() -> list.getChildCount() == 3);
        return groups;
    }

    /** Taps a class's students entry and returns the students screen. */
    private static CourseStuActivity students(GroupActivity groups, int position) throws Exception {
        click(row(groups, position).findViewById(R.id.llMember));
        return next(groups, CourseStuActivity.class);
    }

    private static View row(GroupActivity groups, int position) {
        // getChildAt is relative to the first visible row. It matches the adapter position only
        // while the list is unscrolled, as it is in these tests.
        return ((ListView) groups.findViewById(R.id.listView)).getChildAt(position);
    }

    /** Waits until the paged list of the screen holds n rows, and returns it. */
    private static ListView rows(Activity screen, int n) throws Exception {
        // The pull-to-refresh widget wraps the real ListView. The wait demands an exact count, so
        // a list that overshoots n never satisfies it.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == n);
        return list;
    }

    private static void search(Activity screen, String key) {
        ((EditText) screen.findViewById(R.id.etKey)).setText(key);
        // Only typing the key is not enough; the tap on the search icon is what the screen reacts
        // to here.
        click(screen.findViewById(R.id.imgSearch));
    }

    /** Scrolls to the last row, which asks for the next page. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last index scrolls to the bottom. On an empty adapter the index would be
        // -1.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Idling the main looper runs the queued layout and scroll callbacks, so the page request
        // is made before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen has asked another app to view a file, and returns that request. */
    private static Intent opened(Activity screen) throws Exception {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent. getNextStartedActivity consumes
        // it, so it must be stored on the poll that finds it.
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        return started[0];
    }
}
