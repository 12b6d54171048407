/*
 * Each test logs in and walks the app's screens under Robolectric, from the main screen through
 * the paper list and drafts into the question bank. cart() is the shared start, ending on the cart
 * page for 初中数学, and node() goes from there to the screen of knowledge-point and chapter trees by
 * calling the cart page's bridge. The tests check which page address each bank screen loads and
 * which question ids its page holds. Grade, edition and question-type choices must show up in the
 * question screen's address, and a question added on the question screen must appear in the cart
 * until a paper is made from it.
 */
package com.renletix.xixuetang.tiku;

import static com.renletix.xixuetang.jyw.JywBankTest.open;
import static com.renletix.xixuetang.jyw.JywBankTest.row;
import static com.renletix.xixuetang.jyw.JywBankTest.tapOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.jyw.BankPage;
import com.renletix.xixuetang.ui.paper.PaperActivity;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.ui.paper.add.PaperUnReleaseActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuCartActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuEditionActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuNodeActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuQuestionActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuQuestionDetailActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuRelativeActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuSubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A paper from the TiKu question bank, from the draft list's entry. */
@RunWith(RobolectricTestRunner.class)
public class TiKuBankTest extends AppTest {
    /**
     * Prefix of every page address asserted below, double slash included, so the expected URLs
     * must match it exactly.
     */
    private static final String PAGES = "http://service-b.example//tapi/tiku/";

    /** Main screen -> papers -> drafts -> the bank's phases -> the cart of 初中数学. */
    private TiKuCartActivity cart() throws Exception {
        Activity main = login();
        click(main.findViewById(R.id.tvMyPaper));
        PaperActivity papers = next(main, PaperActivity.class);
        click(papers.findViewById(R.id.titlebar_action));
        PaperUnReleaseActivity drafts = next(papers, PaperUnReleaseActivity.class);
        click(drafts.findViewById(R.id.tvJyeooPaper));
        final TiKuSubjectActivity subjects = next(drafts, TiKuSubjectActivity.class);
        final ListView list = (ListView) subjects.findViewById(R.id.listView);
        // The subject list fills later than the screen starts, and reading its texts before that
        // would give an empty list.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("初中", ((TextView) subjects.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("[数学, 语文]", texts(list).toString());
        // only the phases the bank has: no 小学
        click(subjects.findViewById(R.id.llCenter));
        // The phase row holds only the phases the bank has, so 小学 is missing.
        assertEquals("[高中, 初中]", texts(subjects.findViewById(R.id.llSchool)).toString());
        click(subjects.findViewById(R.id.tvHigh));
        assertEquals("[数学, 物理]", texts(list).toString());
        // Switches back to 初中 so that row 0 below is 初中's 数学.
        click(subjects.findViewById(R.id.llCenter));
        click(subjects.findViewById(R.id.llMiddle));
        // Clicks a newly built view for position 0, not the row on screen, so this reaches the
        // cart only through the row view's own click handling.
        click(list.getAdapter().getView(0, null, list));
        return next(subjects, TiKuCartActivity.class);
    }

    private TiKuNodeActivity node(TiKuCartActivity cart) throws Exception {
        ((TiKuCartActivity.WebHost) BankPage.bridge(cart)).startQuestion();
        return next(cart, TiKuNodeActivity.class);
    }

    /**
     * The tests use pager child 0 for knowledge points and child 1 for chapters; the tree's rows
     * sit in that page's container.
     */
    private static ViewGroup tree(Activity node, int page) {
        return (ViewGroup) ((ViewGroup) node.findViewById(R.id.viewPager)).getChildAt(page).findViewById(R.id.container);
    }

    @Test
    public void phaseAndSubjectOpenTheCartPage() throws Exception {
        assertEquals(PAGES + "questioncart", BankPage.url(cart()));
    }

    @Test
    public void chosenGradeEditionAndTypeReachTheQuestionScreen() throws Exception {
        TiKuNodeActivity node = node(cart());
        final TextView edition = (TextView) node.findViewById(R.id.tvEdition);
        final ViewGroup chapters = tree(node, 1);
        final ViewGroup points = tree(node, 0);
        // Waits for the default 七年级 edition and the loaded point tree together, because both
        // arrive after the screen opens.
        waitFor(() -> edition.getText().toString().startsWith("七年级:人教版") && texts(points).contains("数与式"));
        assertTrue(texts(chapters).contains("第一章 有理数"));

        click(edition);
        // Peeked rather than taken, so the request stays queued; its intent is kept to send the
        // edition screen's result back on the next lines.
        Intent asked = shadowOf(node).peekNextStartedActivityForResult().intent;
        TiKuEditionActivity editions = next(node, TiKuEditionActivity.class);
        final ExpandableListView grades = (ExpandableListView) editions.findViewById(R.id.expandListView);
        waitFor(() -> grades.getExpandableListAdapter().getGroupCount() == 2);
        click(editions.findViewById(R.id.titlebar_action));
        // Saving with no edition picked only shows this toast and leaves the screen open.
        waitForToast("请选择教材版本");
        click(grades.getExpandableListAdapter().getChildView(1, 0, true, null, grades));
        click(editions.findViewById(R.id.titlebar_action));
        // Hands the result back by hand, after which the chapter tree reloads with 八年级's chapters.
        shadowOf(node).receiveResult(asked, shadowOf(editions).getResultCode(), shadowOf(editions).getResultIntent());
        waitFor(() -> texts(chapters).contains("第十一章 三角形"));
        assertTrue(edition.getText().toString().startsWith("八年级:人教版"));

        click(node.findViewById(R.id.llRight));
        Dialog conditions = ShadowDialog.getLatestDialog();
        // 单选题 appears as questionType=1 in the address checked below.
        tapOption(conditions, R.id.glQuestionType, "单选题");
        click(conditions.findViewById(R.id.tvSave));
        click(row(chapters, "第十一章 三角形").findViewById(R.id.search));
        TiKuQuestionActivity questions = next(node, TiKuQuestionActivity.class);
        // A chapter row was searched, so chapterOrder=11 comes from 第十一章 and gradeId=8 from 八年级,
        // and every knowledge field stays 0.
        assertEquals(PAGES + "question?pharseId=2&subjectId=21&gradeId=8&editionId=1&chapterOrder=11&unitOrder=0"
                + "&sectionOrder=0&knowledgeId=0&knowledgeLevel1=0&knowledgeLevel2=0&knowledgeLevel3=0"
                + "&questionType=1&diff=0&paperType=0&time=0", BankPage.url(questions));
        assertTrue(BankPage.of(questions).contains("data-id=\"T2005\""));

        // Opens the 数与式 row so that its 有理数 child can be searched.
        open(points, "数与式");
        click(row(points, "有理数").findViewById(R.id.search));
        questions = next(node, TiKuQuestionActivity.class);
        // A second-level point fills level 1 and level 2 and leaves level 3 at 0, and
        // questionType=1 stays from the earlier filter.
        assertTrue(BankPage.url(questions).contains("&knowledgeLevel1=1&knowledgeLevel2=1&knowledgeLevel3=0&questionType=1&"));
        String page = BankPage.of(questions);
        // The kept 单选题 filter lets T2001 through and keeps T2002 out.
        assertTrue(page.contains("data-id=\"T2001\"") && !page.contains("data-id=\"T2002\""));
    }

    @Test
    public void subjectDialogOffersTheKeptPhases() throws Exception {
        TiKuNodeActivity node = node(cart());
        final TextView edition = (TextView) node.findViewById(R.id.tvEdition);
        waitFor(() -> edition.getText().toString().startsWith("七年级:人教版"));
        click(node.findViewById(R.id.llCenter));
        Dialog subjects = ShadowDialog.getLatestDialog();
        tapOption(subjects, R.id.glGradeType, "高中");
        tapOption(subjects, R.id.glSubject, "数学");
        click(subjects.findViewById(R.id.tvSave));
        // Choosing 高中 数学 in the dialog switches the edition to 高一:人教A版 and reloads the point tree.
        waitFor(() -> edition.getText().toString().startsWith("高一:人教A版"));
        final ViewGroup points = tree(node, 0);
        waitFor(() -> texts(points).contains("集合"));
    }

    @Test
    public void questionAddedToTheCartShowsInTheCartPageAndMakesAPaper() throws Exception {
        TiKuCartActivity cart = cart();
        TiKuNodeActivity node = node(cart);
        final ViewGroup chapters = tree(node, 1);
        waitFor(() -> texts(chapters).contains("第一章 有理数"));
        click(row(chapters, "第一章 有理数").findViewById(R.id.search));
        TiKuQuestionActivity questions = next(node, TiKuQuestionActivity.class);
        TiKuQuestionActivity.WebHost page = (TiKuQuestionActivity.WebHost) BankPage.bridge(questions);
        // Adds through the question page's bridge, and the toast confirms the add before the cart
        // page is read.
        page.addQuestion("T2002");
        waitForToast("已加入试题篮");
        // The cart page shows the added question without being reopened.
        assertTrue(BankPage.of(cart).contains("data-id=\"T2002\""));

        page.startQuestionDetail("T2002");
        TiKuQuestionDetailActivity detail = next(questions, TiKuQuestionDetailActivity.class);
        assertEquals(PAGES + "questiondetail?questionId=T2002", BankPage.url(detail));
        // The title bar action on the detail screen opens the related questions for the same id.
        click(detail.findViewById(R.id.titlebar_action));
        TiKuRelativeActivity relative = next(detail, TiKuRelativeActivity.class);
        assertEquals(PAGES + "relativequestion?questionId=T2002", BankPage.url(relative));
        assertTrue(BankPage.of(relative).contains("data-id=\"T2003\""));

        ((TiKuCartActivity.WebHost) BankPage.bridge(cart)).startPaperEdit(BankPage.makePaper(cart, "有理数练习"));
        BankPage.showsPaper(next(cart, PaperEditActivity.class), "有理数练习");
        // Making the paper leaves the cart page empty.
        assertTrue(BankPage.of(cart).contains("试题篮是空的"));
    }

    @Test
    public void clearingTheCartAsksFirst() throws Exception {
        BankPage.clearAfterAsking(cart(), "T2004");
    }
}
