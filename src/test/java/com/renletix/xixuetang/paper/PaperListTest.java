/*
 * Covers the published-paper list and the screens reached from it: detail, copy, revoke, answer
 * changes and the school's shared papers. The list adapter mixes month-header strings with
 * `PaperInfo` items, so the `papers`, `names` and `headers` helpers sort adapter items by type.
 * Each test logs in again through `papers()`, which waits for the first page of six papers before
 * returning. Rows are built with `getView` and clicked directly. Screen changes are checked by
 * `next`, as in the add-flow tests.
 */
package com.renletix.xixuetang.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.ui.paper.PaperActivity;
import com.renletix.xixuetang.ui.paper.PaperDetailActivity;
import com.renletix.xixuetang.ui.paper.SchoolSharePaperListActivity;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.ui.paper.add.PaperModifyAnswerActivity;
import com.renletix.xixuetang.ui.paper.add.PaperUnReleaseActivity;
import com.renletix.xixuetang.ui.widget.ChoiceQuestionAddView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The paper list, a paper's detail, copying, revoking, changing answers and the school's shared papers. */
@RunWith(RobolectricTestRunner.class)
public class PaperListTest extends AppTest {

    @Test
    public void bothTabsShowTheirPapersUnderMonthHeadersAndPullingUpLoadsTheNextPage() throws Exception {
        PaperActivity papers = papers();
        ListView list = list(papers);
        // The first page holds six papers; scrolling to the end loads a second page of two, making
        // eight.
        waitFor(() -> papers(list).size() == 6);
        assertTrue(headers(list).size() >= 2);
        assertEquals("七年级数学第一单元测试", papers(list).get(0).getName());
        scrollToEnd(list);
        waitFor(() -> papers(list).size() == 8);
        // Clears earlier toasts so only a toast shown after the second scroll can satisfy the
        // wait.
        ShadowToast.reset();
        scrollToEnd(list);
        waitForToast("数据加载完毕");
        // Once the last page has loaded, a further scroll adds nothing.
        assertEquals(8, papers(list).size());

        // The tab switch reloads the same list view with the other tab's papers, newest first.
        click(papers.findViewById(R.id.tvOLd));
        waitFor(() -> papers(list).size() == 3);
        assertEquals(Arrays.asList("开学摸底考试", "上学期期末复习", "上学期期中考试"), names(list));
        assertTrue(headers(list).size() >= 2);
        for (String header : headers(list)) {
            // Every header must be a four-digit year and a two-digit month, each followed by its
            // character.
            assertTrue(header, header.matches("\\d{4}年\\d{2}月"));
        }
    }

    @Test
    public void aPaperOpensItsDetailWithTheAnswerCard() throws Exception {
        PaperActivity papers = papers();
        click(row(papers, "七年级数学第一单元测试").findViewById(R.id.llDetail));
        PaperDetailActivity detail = next(papers, PaperDetailActivity.class);
        // Four question rows come from the paper's answer card; `containsAll` checks the texts
        // without regard to their order on screen.
        waitFor(() -> ((LinearLayout) detail.findViewById(R.id.llQuestion)).getChildCount() == 4);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("七年级数学第一单元测试", "考试", "数学", "七年级上-单元测试",
                "试卷pdf", "1. 选择题  答案：B  分值：5.0", "2(2). 判断题  答案：F  分值：2.0", "3. 填空题  答案：x=2  分值：5.0")));
    }

    @Test
    public void copyingAPaperMakesADraftThatShowsInTheDraftList() throws Exception {
        PaperActivity papers = papers();
        click(row(papers, "有理数练习").findViewById(R.id.tvCopy));
        PaperUnReleaseActivity drafts = next(papers, PaperUnReleaseActivity.class);
        ListView list = ((PullToRefreshListView) drafts.findViewById(R.id.listView)).getRefreshableView();
        // The copy opens the draft list at position 0, ahead of the seeded draft at position 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("有理数练习（副本）", ((PaperInfo) list.getAdapter().getItem(0)).getName());
        assertEquals("第二单元测试（草稿）", ((PaperInfo) list.getAdapter().getItem(1)).getName());
    }

    @Test
    public void revokingAPaperTakesItOffTheListAndBackToTheDrafts() throws Exception {
        PaperActivity papers = papers();
        ListView list = list(papers);
        click(row(papers, "有理数练习").findViewById(R.id.tvCancel));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("撤销成功");
        // Both conditions are waited on together because the list reloads asynchronously after the
        // revoke succeeds.
        waitFor(() -> !names(list).contains("有理数练习") && papers(list).size() == 6);

        papers.onActionClicked();
        PaperUnReleaseActivity drafts = next(papers, PaperUnReleaseActivity.class);
        ListView draftList = ((PullToRefreshListView) drafts.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> draftList.getAdapter().getCount() == 2);
        // The revoked paper reappears as a draft at the head of the draft list.
        assertEquals("有理数练习", ((PaperInfo) draftList.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aChangedAnswerIsSavedAndShowsWhenTheAnswersAreOpenedAgain() throws Exception {
        PaperActivity papers = papers();
        View row = row(papers, "七年级数学第一单元测试");
        click(row.findViewById(R.id.tvModify));
        PaperModifyAnswerActivity modify = next(papers, PaperModifyAnswerActivity.class);
        // Item 0 is the first question, whose saved answer is B.
        ChoiceQuestionAddView first = firstItem(modify);
        assertEquals("B", first.getResult());
        click(first.findViewById(R.id.tvB));
        click(first.findViewById(R.id.tvD));
        // After clicking B and then D, `getResult` reports only D.
        assertEquals("D", first.getResult());
        click(modify.findViewById(R.id.tvSave));
        // Waiting for the screen to finish makes sure the save completed before the answers are
        // reopened.
        waitFor(modify::isFinishing);

        // The same detached row is reused; its click listener still opens a new answer screen.
        click(row.findViewById(R.id.tvModify));
        PaperModifyAnswerActivity again = next(papers, PaperModifyAnswerActivity.class);
        assertEquals("D", firstItem(again).getResult());
    }

    @Test
    public void aSharedPaperIsCopiedIntoTheChosenFolderAndOpensInTheEditor() throws Exception {
        PaperActivity papers = papers();
        papers.onActionClicked();
        PaperUnReleaseActivity drafts = next(papers, PaperUnReleaseActivity.class);
        click(drafts.findViewById(R.id.tvSchoolPaper));
        SchoolSharePaperListActivity shared = next(drafts, SchoolSharePaperListActivity.class);
        ListView list = ((PullToRefreshListView) shared.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(3, null, list);
        // The first three texts of a shared row are the paper name, its author and a question
        // count summary.
        assertEquals(Arrays.asList("七年级数学期中模拟卷", "李老师", "共2题，2个小题"), texts(row).subList(0, 3));

        click(row.findViewById(R.id.llUse));
        // The folder chooser is a dialog, so it is found through `ShadowDialog` rather than as a
        // started activity.
        Dialog folders = ShadowDialog.getLatestDialog();
        ListView folderList = (ListView) folders.findViewById(R.id.listView);
        waitFor(() -> folderList.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("七年级上 / 期中期末"), texts(folderList.getAdapter().getView(1, null, folderList)));
        // A null view is enough here: the position and id picked are both 1, the folder entry
        // checked above.
        folderList.performItemClick(null, 1, 1);
        PaperEditActivity editor = next(shared, PaperEditActivity.class);
        // The editor shows the chosen folder with a hyphen, while the chooser listed it with " /
        // ".
        waitFor(() -> texts(editor.findViewById(R.id.tvFolder)).contains("七年级上-期中期末"));
        assertTrue(texts(editor.findViewById(R.id.tvPaperName)).contains("七年级数学期中模拟卷"));
    }

    @Test
    public void aSharedPapersDetailOpensThoughAnotherTeacherMadeIt() throws Exception {
        PaperActivity papers = papers();
        papers.onActionClicked();
        PaperUnReleaseActivity drafts = next(papers, PaperUnReleaseActivity.class);
        click(drafts.findViewById(R.id.tvSchoolPaper));
        SchoolSharePaperListActivity shared = next(drafts, SchoolSharePaperListActivity.class);
        ListView list = ((PullToRefreshListView) shared.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 4);
        click(list.getAdapter().getView(3, null, list).findViewById(R.id.llDetail));
        PaperDetailActivity detail = next(shared, PaperDetailActivity.class);
        waitFor(() -> ((LinearLayout) detail.findViewById(R.id.llQuestion)).getChildCount() == 2);
        // A shared paper from another teacher opens its detail with two questions and no PDF
        // entry.
        assertFalse(texts(detail.getWindow().getDecorView()).contains("试卷pdf"));
    }

    private static PaperActivity papers() throws Exception {
        Activity main = login();
        click(main.findViewById(R.id.tvMyPaper));
        PaperActivity papers = next(main, PaperActivity.class);
        ListView list = list(papers);
        waitFor(() -> papers(list).size() == 6);
        return papers;
    }

    private static ListView list(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.listView)).getRefreshableView();
    }

    private static List<PaperInfo> papers(ListView list) {
        List<PaperInfo> out = new ArrayList<>();
        // The adapter can be null before the first load, so the loop checks it each time;
        // `headers` has no such check and is only called once papers are shown.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof PaperInfo) {
                out.add((PaperInfo) list.getAdapter().getItem(i));
            }
        }
        return out;
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (PaperInfo p : papers(list)) {
            out.add(p.getName());
        }
        return out;
    }

    private static List<String> headers(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof String) {
                out.add((String) list.getAdapter().getItem(i));
            }
        }
        return out;
    }

    /** The row view of the paper with this name, as the list draws it. */
    private static View row(PaperActivity papers, String name) {
        ListView list = list(papers);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PaperInfo && ((PaperInfo) item).getName().equals(name)) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        // Fails the test with the missing name instead of returning null.
        throw new AssertionError("no row " + name);
    }

    private static ChoiceQuestionAddView firstItem(PaperModifyAnswerActivity modify) throws Exception {
        LinearLayout question = (LinearLayout) modify.findViewById(R.id.question);
        // The answer screen fills its rows asynchronously; four rows means all questions have been
        // added.
        waitFor(() -> question.getChildCount() == 4);
        return (ChoiceQuestionAddView) question.getChildAt(0);
    }

    private static void scrollToEnd(ListView list) {
        // Selecting the last item and then idling the main looper runs the queued scroll callbacks
        // that trigger loading the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
