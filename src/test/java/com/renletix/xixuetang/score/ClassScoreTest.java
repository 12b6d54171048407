/*
 * Robolectric tests of class scoring, in which a logged-in teacher goes from the main screen to
 * lesson selection, picks a grade, a class and a lesson, then scores each group and saves. The
 * helpers build on one another. openLessonSelection returns a selection screen whose class grid
 * has filled, and choose and tapClass change what is selected on it. openGroups presses the score
 * action and waits for the group grid, and pressScoreAndExpect checks the toast that refuses
 * scoring. Two cases build the group screen directly from intent extras for class code, class
 * name, lesson and lesson name.
 */
package com.renletix.xixuetang.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.MainActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.score.GroupScoreActivity;
import com.renletix.xixuetang.ui.score.SelectLessonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClassScoreTest extends AppTest {

    /** Logs in and opens lesson selection from the main screen's entry, once its classes show. */
    private static SelectLessonActivity openLessonSelection() throws Exception {
        MainActivity main = login();
        click(main.findViewById(R.id.tvClassScore));
        SelectLessonActivity select = next(main, SelectLessonActivity.class);
        GridView classes = select.findViewById(R.id.gvClass);
        // The class grid fills after the screen opens, so later reads of its texts rely on this
        // wait for at least one cell.
        waitFor(() -> classes.getChildCount() > 0);
        return select;
    }

    /**
     * Selects a spinner position, then waits until the grid shows exactly the given class names in
     * order. After a grade change this checks the new class list; after a lesson change it checks
     * that the list stays the same.
     */
    private static void choose(SelectLessonActivity select, int spinner, int position, String... classes) throws Exception {
        ((Spinner) select.findViewById(spinner)).setSelection(position);
        GridView grid = select.findViewById(R.id.gvClass);
        waitFor(() -> texts(grid).equals(Arrays.asList(classes)));
    }

    private static void tapClass(SelectLessonActivity select, int position) {
        GridView grid = select.findViewById(R.id.gvClass);
        // Clearing toasts first means a caller's waitForToast can only match a toast raised by
        // this tap.
        ShadowToast.reset();
        // getChildAt counts from the first visible cell, so it matches the adapter position only
        // while the grid is not scrolled; the position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static GroupScoreActivity openGroups(SelectLessonActivity select) throws Exception {
        click(select.findViewById(R.id.tvScore));
        GroupScoreActivity score = next(select, GroupScoreActivity.class);
        GridView groups = score.findViewById(R.id.gvGroup);
        // The wait asks for exactly three group cells, so this helper only suits classes with
        // three groups.
        waitFor(() -> groups.getChildCount() == 3);
        return score;
    }

    private static Spinner scoreOf(GroupScoreActivity score, int group) {
        // Each group cell holds its own score spinner, looked up by the cell's child index.
        return ((GridView) score.findViewById(R.id.gvGroup)).getChildAt(group).findViewById(R.id.spScore);
    }

    private static void pressScoreAndExpect(SelectLessonActivity select, String toast) {
        ShadowToast.reset();
        click(select.findViewById(R.id.tvScore));
        // The toast is read straight after the click with no wait, so the refusal has to come from
        // the click itself.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenOpensLessonSelectionOnTheTeachersGradeAndAnotherGradeShowsItsClasses() throws Exception {
        SelectLessonActivity select = openLessonSelection();
        assertEquals("七年级", ((Spinner) select.findViewById(R.id.spGrade)).getSelectedItem());
        assertEquals(Arrays.asList("七(1)班", "七(2)班", "七(3)班"), texts(select.findViewById(R.id.gvClass)));
        assertEquals("请选择课节", ((Spinner) select.findViewById(R.id.spLesson)).getSelectedItem());

        // Position 2 of the grade spinner is the grade whose two classes are listed here.
        choose(select, R.id.spGrade, 2, "八(1)班", "八(2)班");
    }

    @Test
    public void savedGroupScoresShowAgainWhenTheClassIsReopened() throws Exception {
        SelectLessonActivity select = openLessonSelection();
        tapClass(select, 0);
        // Picking lesson 2 must leave the class list as it was.
        choose(select, R.id.spLesson, 2, "七(1)班", "七(2)班", "七(3)班");
        GroupScoreActivity score = openGroups(select);
        assertTrue(texts(score.getWindow().getDecorView()).contains("七(1)班-第2节-打分"));
        assertEquals(Arrays.asList("第一组", "第二组", "第三组"), texts(score.findViewById(R.id.gvGroup)));
        // No scorer name is shown before any score has been saved.
        assertEquals(View.GONE, score.findViewById(R.id.tvScoreTeaName).getVisibility());

        // Positions 1 and 2 come back on reopen as the labels excellent (5 points) and good (4
        // points); the third group stays at position 0 and gets no label.
        scoreOf(score, 0).setSelection(1);
        scoreOf(score, 1).setSelection(2);
        waitFor(() -> texts(score.findViewById(R.id.gvGroup)).contains("良好(4分)"));
        click(score.findViewById(R.id.tvScore));
        waitForToast("保存成功");
        assertTrue(score.isFinishing());

        GroupScoreActivity again = openGroups(select);
        // Five texts means three group names plus two score labels, so this wait ends only once
        // the saved scores have loaded.
        waitFor(() -> texts(again.findViewById(R.id.gvGroup)).size() == 5);
        assertEquals(Arrays.asList("第一组", "优秀(5分)", "第二组", "良好(4分)", "第三组"),
                texts(again.findViewById(R.id.gvGroup)));
        assertEquals(Arrays.asList(1, 2, 0), Arrays.asList(scoreOf(again, 0).getSelectedItemPosition(),
                scoreOf(again, 1).getSelectedItemPosition(), scoreOf(again, 2).getSelectedItemPosition()));
        assertTrue(texts(again.getWindow().getDecorView()).contains("打分人：张老师"));
    }

    @Test
    public void scoreNeedsAClassWithLeadersAndALessonAndAGradeChangeDropsTheClass() throws Exception {
        SelectLessonActivity select = openLessonSelection();
        pressScoreAndExpect(select, "请选择班级");

        // Class 1 has no groups or no leaders: it raises a toast and stays unselected, so scoring
        // still asks for a class.
        tapClass(select, 1);
        waitForToast("班级未完成分组或未设置小组长，请联系该班班主任");
        pressScoreAndExpect(select, "请选择班级");

        tapClass(select, 0);
        pressScoreAndExpect(select, "请选择课节");

        choose(select, R.id.spLesson, 1, "七(1)班", "七(2)班", "七(3)班");
        // The grade change clears the chosen class even though a lesson was picked, so scoring
        // asks for a class again.
        choose(select, R.id.spGrade, 2, "八(1)班", "八(2)班");
        pressScoreAndExpect(select, "请选择班级");
        // None of the refused presses started an activity.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void classWithoutGroupsClosesAndARefusedSaveStaysOpen() throws Exception {
        login();
        // Class C0703 has no groups, so the screen shows a toast and finishes on its own.
        GroupScoreActivity empty = Robolectric.buildActivity(GroupScoreActivity.class, new Intent()
                .putExtra("classCode", "C0703").putExtra("className", "七(3)班")
                .putExtra("lesson", "1").putExtra("lessonName", "1节")).setup().get();
        waitForToast("班级未分组，请联系此班班主任");
        assertTrue(empty.isFinishing());

        // a lesson the week set does not hold: the service refuses the save
        GroupScoreActivity score = Robolectric.buildActivity(GroupScoreActivity.class, new Intent()
                .putExtra("classCode", "C0801").putExtra("className", "八(1)班")
                .putExtra("lesson", "9").putExtra("lessonName", "9节")).setup().get();
        GridView groups = score.findViewById(R.id.gvGroup);
        waitFor(() -> groups.getChildCount() == 2);
        // The save is sent with every spinner still at its first position.
        click(score.findViewById(R.id.tvScore));
        waitForToast("课节不存在");
        assertFalse(score.isFinishing());
    }
}
