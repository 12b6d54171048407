/*
 * Covers the results of the seeded paper with id 1. It covers the student list with its tabs and
 * search, marking one item and the effect on score, rank, subgroup average and error list, and
 * comparing two to four students. It also covers a subgroup's error list leading to a student's
 * answer. papers() opens the paper list, and students(), subGroups() and errors() open a fresh
 * screen from it on each call, so later reads see the data as the server has it after marking.
 * row() and cell() build new item views from the adapters instead of reading laid-out children.
 */
package com.renletix.xixuetang.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.ui.paper.GroupErrorActivity;
import com.renletix.xixuetang.ui.paper.PaperActivity;
import com.renletix.xixuetang.ui.paper.PaperMarkActivity;
import com.renletix.xixuetang.ui.paper.PaperMarkListActivity;
import com.renletix.xixuetang.ui.paper.PaperStuListActivity;
import com.renletix.xixuetang.ui.paper.ScoreDetaileActivity;
import com.renletix.xixuetang.ui.paper.ScoreDetaileListActivity;
import com.renletix.xixuetang.ui.paper.SubGroupActivity;
import com.renletix.xixuetang.ui.widget.question.QuestionMarkDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The students' results of a paper, marking an item, comparing students, subgroups and their errors. */
@RunWith(RobolectricTestRunner.class)
public class MarkTest extends AppTest {

    @Test
    public void theStudentListShowsScoresAndItsClassTabsAndSearchNarrowIt() throws Exception {
        PaperStuListActivity students = students(papers());
        // An answered student shows correct and wrong counts with score and rank, while one not
        // yet marked shows a marker and a score without a rank.
        assertEquals(Arrays.asList("王小明", "正确: 4道 错题: 0道", "14分 (排名：1)"), texts(row(students, 0)));
        assertEquals(Arrays.asList("李华", "未批阅", "2分"), texts(row(students, 1)));

        // The second tab in the horizontal strip narrows the list to another class of 2 students.
        // Its second student did not answer.
        click(((LinearLayout) students.findViewById(R.id.hsv_container)).getChildAt(1));
        waitFor(() -> list(students).getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("刘洋", "未答题"), texts(row(students, 1)));
        // The row for the student who did not answer opens nothing and only shows a toast.
        list(students).performItemClick(row(students, 1), 1, 1);
        waitForToast("该学生未答题");

        ((EditText) students.findViewById(R.id.etKey)).setText("陈");
        // The search narrows the full list to 1 student.
        click(students.findViewById(R.id.imgSearch));
        waitFor(() -> list(students).getAdapter().getCount() == 1);
        assertEquals("陈晨", texts(row(students, 0)).get(0));
    }

    @Test
    public void markingAnItemChangesTheScoreTheSubgroupAverageAndItsErrors() throws Exception {
        PaperActivity papers = papers();
        // Before marking, the first subgroup averages 8.0, and question 3 has 0 of 2 wrong.
        assertEquals(Arrays.asList("第一小组", "小组均分：8.0"), subGroup(papers).subList(0, 2));
        assertEquals("0/2", errors(papers).get(3).get(1));

        PaperStuListActivity students = students(papers);
        list(students).performItemClick(row(students, 1), 1, 1);
        ScoreDetaileActivity detail = next(students, ScoreDetaileActivity.class);
        // The total stays marked as not reviewed while any item is unmarked. The wait covers the
        // reply that fills it.
        waitFor(() -> ((TextView) detail.findViewById(R.id.scoreinfo)).getText().toString().equals("总分：14分（未批阅）"));
        GridView grid = (GridView) detail.findViewById(R.id.gridView);
        // Cells read question-sub number, a newline, then the score or 未批. Index 3 is the unmarked
        // item 3-1 tapped next.
        assertEquals(Arrays.asList("1-1\n0分", "3-1\n未批"), Arrays.asList(cell(grid, 0), cell(grid, 3)));
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        PaperMarkActivity mark = next(detail, PaperMarkActivity.class);
        QuestionMarkDetailView item = shown(mark);
        assertEquals("未批阅（满分5.0）", ((TextView) item.findViewById(R.id.tvMark)).getText().toString());
        ((EditText) item.findViewById(R.id.etMark)).setText("6");
        click(item.findViewById(R.id.btnScore));
        // 6 is outside 0 to 5.0. The toast is read at once without waiting, so the check happens
        // before any request is sent.
        assertEquals("得分应在0到5.0之间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.etMark)).setText("3");
        click(item.findViewById(R.id.btnScore));
        waitForToast("批阅成功");
        // After the reply, the item shows the 3 points given out of 5.0.
        assertEquals("得分：3（满分5.0）", ((TextView) item.findViewById(R.id.tvMark)).getText().toString());

        PaperStuListActivity again = students(papers);
        // Fresh screens from papers show the new state: 5 points and rank 3 for this student, and
        // an average raised from 8.0 to 9.5, as 3 points over the 2 members give 8.0 + 3/2.
        assertEquals(Arrays.asList("李华", "正确: 1道 错题: 3道", "5分 (排名：3)"), texts(row(again, 1)));
        assertEquals(Arrays.asList("第一小组", "小组均分：9.5"), subGroup(papers).subList(0, 2));
        List<List<String>> errors = errors(papers);
        // Scoring 3 of 5 counts item 3 as an error: it goes from 0/2 to 1/2 and names the student.
        assertEquals(Arrays.asList("第3题", "1/2", "李华"), errors.get(3));
    }

    @Test
    public void twoToFourStudentsAreComparedAndOneOrFiveAreRefused() throws Exception {
        PaperStuListActivity students = students(papers());
        // row() builds new views on each call, so the ticks that count are the ones the list
        // keeps. With 1 tick, comparing is refused.
        click(row(students, 0).findViewById(R.id.cbStu));
        click(students.findViewById(R.id.btnSelect));
        waitForToast("至少选择2项");
        // Ticks rows 1 to 4 as well, making 5, one over the limit of 4.
        for (int i = 1; i < 5; i++) {
            click(row(students, i).findViewById(R.id.cbStu));
        }
        click(students.findViewById(R.id.btnSelect));
        waitForToast("最多选择4项");
        // Unticks rows 2 to 4, leaving rows 0 and 1, so exactly 2 students are compared.
        for (int i = 2; i < 5; i++) {
            click(row(students, i).findViewById(R.id.cbStu));
        }
        click(students.findViewById(R.id.btnSelect));
        ScoreDetaileListActivity compare = next(students, ScoreDetaileListActivity.class);
        // The second pane fills after the first, so the wait is on the second student's name in
        // it.
        waitFor(() -> texts(compare.findViewById(R.id.frame2)).contains("李华"));
        assertTrue(texts(compare.findViewById(R.id.frame1)).contains("王小明"));
    }

    @Test
    public void aComparedItemOpensForEachStudentEvenAfterAnOpeningClosedBeforeItsReplies() throws Exception {
        PaperStuListActivity students = students(papers());
        click(row(students, 0).findViewById(R.id.cbStu));
        click(row(students, 1).findViewById(R.id.cbStu));
        click(students.findViewById(R.id.btnSelect));
        ScoreDetaileListActivity compare = next(students, ScoreDetaileListActivity.class);
        GridView grid = (GridView) compare.findViewById(R.id.frame1).findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The intent is taken straight from the shadow, so the same intent can start the marking
        // list twice.
        Intent opened = shadowOf(compare).getNextStartedActivity();
        // opened and closed again before the answers arrive
        Robolectric.buildActivity(PaperMarkListActivity.class, opened).create().start().resume().pause().stop().destroy();

        // A second screen from the same intent must still fill both panes, even though the first
        // one was destroyed before its replies came.
        PaperMarkListActivity marks = Robolectric.buildActivity(PaperMarkListActivity.class, opened).setup().get();
        waitFor(() -> texts(marks.findViewById(R.id.frame2)).contains("得分：0（满分5.0）"));
        assertTrue(texts(marks.findViewById(R.id.frame1)).containsAll(Arrays.asList("王小明", "B", "得分：5（满分5.0）")));
    }

    @Test
    public void aSubgroupsErrorListOpensAStudentsAnswerAtThatItem() throws Exception {
        PaperActivity papers = papers();
        SubGroupActivity groups = subGroups(papers);
        // The error entry of the first subgroup row opens its error list of 4 items.
        click(row(groups, 0).findViewById(R.id.llError));
        GroupErrorActivity errors = next(groups, GroupErrorActivity.class);
        ListView list = (ListView) errors.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(Arrays.asList("第1题", "1/2", "李华"), texts(row));
        // Each error row holds the wrong students in a horizontal strip. The first child opens
        // that student's answer at this item.
        click(((LinearLayout) row.findViewById(R.id.hsv_container)).getChildAt(0));
        PaperMarkActivity mark = next(errors, PaperMarkActivity.class);
        QuestionMarkDetailView item = shown(mark);
        assertEquals("1 .", ((TextView) item.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("A", ((TextView) item.findViewById(R.id.tvResult)).getText().toString());
    }

    private static PaperActivity papers() throws Exception {
        Activity main = login();
        click(main.findViewById(R.id.tvMyPaper));
        PaperActivity papers = next(main, PaperActivity.class);
        // paperRow returns null until the seeded paper is in the list, so this waits for the list
        // to load.
        waitFor(() -> paperRow(papers) != null);
        return papers;
    }

    /** The row of the seeded paper that students answered. */
    private static View paperRow(PaperActivity papers) {
        ListView list = list(papers);
        // The adapter may still be unset while loading, so it is checked on each pass. The paper
        // is matched by id 1, not by position.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PaperInfo && ((PaperInfo) item).getId() == 1) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    private static PaperStuListActivity students(PaperActivity papers) throws Exception {
        click(paperRow(papers).findViewById(R.id.llAnswer));
        PaperStuListActivity students = next(papers, PaperStuListActivity.class);
        // The seeded paper has 5 students, and the wait demands exactly that many.
        waitFor(() -> list(students).getAdapter().getCount() == 5);
        return students;
    }

    private static SubGroupActivity subGroups(PaperActivity papers) throws Exception {
        click(paperRow(papers).findViewById(R.id.llShowGroup));
        SubGroupActivity groups = next(papers, SubGroupActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.listView);
        // Waits for the adapter as well as its count, because the adapter may be set only after
        // the reply.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return groups;
    }

    /** The texts of the class's first subgroup row. */
    private static List<String> subGroup(PaperActivity papers) throws Exception {
        // Opens a new subgroup screen on each call, so the average read is the server's current
        // one.
        return texts(row(subGroups(papers), 0));
    }

    /** The texts of each row of the first subgroup's error list. */
    private static List<List<String>> errors(PaperActivity papers) throws Exception {
        SubGroupActivity groups = subGroups(papers);
        click(row(groups, 0).findViewById(R.id.llError));
        GroupErrorActivity errors = next(groups, GroupErrorActivity.class);
        ListView list = (ListView) errors.findViewById(R.id.listView);
        // The 4 items of the seeded paper make 4 rows. Each is built anew by getView and read as
        // text.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        List<List<String>> out = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private static ListView list(Activity screen) {
        View view = screen.findViewById(R.id.listView);
        // Some screens use the pull-to-refresh wrapper and others a plain ListView, so both kinds
        // are unwrapped to the ListView.
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    private static View row(Activity screen, int position) {
        ListView list = list(screen);
        // A fresh view for that position, built by the adapter, not the laid-out row. It works for
        // any position, on screen or not.
        return list.getAdapter().getView(position, null, list);
    }

    private static String cell(GridView grid, int position) {
        // Reads only the cell's tvName text, which is where the cell shows its number and score.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvName)).getText().toString();
    }

    /** The item view the marking screen shows. */
    private static QuestionMarkDetailView shown(PaperMarkActivity mark) throws Exception {
        LinearLayout question = (LinearLayout) mark.findViewById(R.id.question);
        QuestionMarkDetailView[] shown = new QuestionMarkDetailView[1];
        // The marking screen builds a view for each item but shows only one. The first visible
        // child is taken, once one appears.
        waitFor(() -> {
            for (int i = 0; i < question.getChildCount(); i++) {
                if (question.getChildAt(i).getVisibility() == View.VISIBLE) {
                    shown[0] = (QuestionMarkDetailView) question.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }
}
