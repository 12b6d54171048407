/*
 * Walks the question-bank flow from the main screen: cart() reaches the cart page of a
 * middle-school subject, and node() moves on to the chapter and point trees. The tests pick a
 * book, a subject and search conditions, and check the question page address each search builds.
 * Native screens are driven through clicks and the dialogs ShadowDialog returns. Web pages are
 * driven through the screens' "android" bridges and read back with BankPage. row(), open(),
 * search() and tapOption() find tree rows and dialog options by their shown text.
 */
package com.renletix.xixuetang.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywCartActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywEditionActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywNodeActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywQuestionActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywQuestionDetailActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywRelativeActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywSubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A paper from the Jyw question bank, from the main screen's entry. */
@RunWith(RobolectricTestRunner.class)
public class JywBankTest extends AppTest {
    /**
     * Base of the page addresses the screens load. The doubled slash is kept, because the tests
     * compare whole addresses exactly.
     */
    private static final String PAGES = "http://service-b.example//tapi/jyw/";

    /** Main screen -> subjects of the middle school -> the cart of 初中数学. */
    private JywCartActivity cart() throws Exception {
        Activity main = login();
        click(main.findViewById(R.id.tvJywPaper));
        final JywSubjectActivity subjects = next(main, JywSubjectActivity.class);
        final ListView list = (ListView) subjects.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The list starts on the high-school subjects. Opening the level picker and choosing the
        // middle level must change both the title and the list.
        assertEquals("[高中数学, 高中物理]", texts(list).toString());
        click(subjects.findViewById(R.id.llCenter));
        click(subjects.findViewById(R.id.tvMiddle));
        assertEquals("初中", ((TextView) subjects.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("[初中数学, 初中语文]", texts(list).toString());
        // getView(0, null, list) builds a fresh row for the first subject, so the tap relies on
        // the click handling the adapter puts on that row itself.
        click(list.getAdapter().getView(0, null, list));
        return next(subjects, JywCartActivity.class);
    }

    /** The cart page's 继续选题, and the node screen once its first book shows. */
    private JywNodeActivity node(JywCartActivity cart) throws Exception {
        ((JywCartActivity.WebHost) BankPage.bridge(cart)).startQuestion();
        // startQuestion is the bridge call behind the cart page's 继续选题. The wait ends once the
        // node screen shows the default first book.
        JywNodeActivity node = next(cart, JywNodeActivity.class);
        final TextView edition = (TextView) node.findViewById(R.id.tvEdition);
        waitFor(() -> edition.getText().toString().startsWith("人教版:七年级上册"));
        return node;
    }

    /** A node's row in a chapter or point tree (built when its parent is open). */
    public static View row(ViewGroup tree, String name) {
        // Searches depth-first through every built descendant for a nodeName text equal to name,
        // and returns its parent as the row. Children of closed nodes are not built, so their rows
        // give null.
        for (int i = 0; i < tree.getChildCount(); i++) {
            View child = tree.getChildAt(i);
            if (child instanceof TextView && child.getId() == R.id.nodeName && name.equals(((TextView) child).getText().toString())) {
                return (View) child.getParent();
            }
            View found = child instanceof ViewGroup ? row((ViewGroup) child, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens a node of a tree: the tap goes to the row's clickable holder. */
    public static void open(ViewGroup tree, String name) {
        View v = row(tree, name);
        // The text's own holder may not take clicks, so this climbs until it reaches a clickable
        // ancestor, which is the one that opens the node.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View search(ViewGroup tree, String name) {
        // Each tree row carries its own search button. Tapping it starts the question screen for
        // that node with the current conditions.
        return row(tree, name).findViewById(R.id.search);
    }

    public static void tapOption(Dialog dialog, int grid, String name) {
        ViewGroup options = (ViewGroup) dialog.findViewById(grid);
        // Every child of the option grid is treated as a TextView. All children whose text matches
        // are clicked, not just the first.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (name.equals(((TextView) options.getChildAt(i)).getText().toString())) {
                click(options.getChildAt(i));
            }
        }
    }

    @Test
    public void subjectOfALevelOpensItsCartPage() throws Exception {
        assertEquals(PAGES + "questioncart", BankPage.url(cart()));
    }

    @Test
    public void chosenBookAndConditionReachTheQuestionScreen() throws Exception {
        final JywNodeActivity node = node(cart());
        final TextView edition = (TextView) node.findViewById(R.id.tvEdition);
        final ViewGroup chapters = (ViewGroup) node.findViewById(R.id.container);
        assertTrue(texts(chapters).contains("第一章 有理数"));
        // The point tree is in the pager's second page. It loads on its own, so the test waits for
        // it separately from the chapter tree.
        ViewGroup points = (ViewGroup) ((ViewGroup) node.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.container);
        waitFor(() -> texts(points).contains("数与式"));

        click(edition);
        // The request intent is peeked and not consumed, so it can be passed to receiveResult
        // later. next() still gets the started editions screen.
        Intent asked = shadowOf(node).peekNextStartedActivityForResult().intent;
        final JywEditionActivity editions = next(node, JywEditionActivity.class);
        final ExpandableListView books = (ExpandableListView) editions.findViewById(R.id.expandListView);
        waitFor(() -> books.getExpandableListAdapter().getGroupCount() == 2);
        click(editions.findViewById(R.id.titlebar_action));
        // Saving with no book chosen must be refused with a toast before anything is returned.
        waitForToast("请选择教材版本");
        // getChildView(0, 1, ...) builds the second book of the first group, and tapping it
        // selects that book.
        click(books.getExpandableListAdapter().getChildView(0, 1, false, null, books));
        click(editions.findViewById(R.id.titlebar_action));
        // The result is fed back to the node screen by hand, so it reloads the chapters of the
        // chosen book.
        shadowOf(node).receiveResult(asked, shadowOf(editions).getResultCode(), shadowOf(editions).getResultIntent());
        waitFor(() -> texts(chapters).contains("第五章 相交线与平行线"));
        assertTrue(edition.getText().toString().startsWith("人教版:七年级下册"));

        click(node.findViewById(R.id.llRight));
        Dialog conditions = ShadowDialog.getLatestDialog();
        // Choosing these two options is what later gives cate=1 and degree=2 in the question
        // address.
        tapOption(conditions, R.id.glType, "选择题");
        tapOption(conditions, R.id.glDiff, "中档题");
        click(conditions.findViewById(R.id.tvSave));
        click(search(chapters, "第五章 相交线与平行线"));
        JywQuestionActivity questions = next(node, JywQuestionActivity.class);
        // A chapter search sends flag=0 with the book and chapter ids and pointNo=null.
        assertEquals(PAGES + "question?subject=czsx&flag=0&bookId=rj7b&chapterId=rj7b5&pointNo=null"
                + "&cate=1&degree=2&fg=0&source=0", BankPage.url(questions));
        assertTrue(BankPage.of(questions).contains("data-id=\"J1005\""));

        // The point search below comes from a child that appears only once its parent node is
        // open. It gives flag=1, null book and chapter ids, and the point number.
        open(points, "数与式");
        click(search(points, "有理数"));
        questions = next(node, JywQuestionActivity.class);
        assertTrue(BankPage.url(questions).contains("flag=1&bookId=null&chapterId=null&pointNo=A1&cate=1&degree=2"));
    }

    @Test
    public void subjectDialogSwitchesBothTrees() throws Exception {
        final JywNodeActivity node = node(cart());
        final TextView edition = (TextView) node.findViewById(R.id.tvEdition);

        click(node.findViewById(R.id.llCenter));
        // The subject dialog may appear after its data arrives, so the wait checks for its grade
        // grid and not only for some dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.glGradeType) != null);
        Dialog subjects = ShadowDialog.getLatestDialog();
        tapOption(subjects, R.id.glGradeType, "高中");
        tapOption(subjects, R.id.glSubject, "高中物理");
        click(subjects.findViewById(R.id.tvSave));
        // A subject without books must be refused with a toast, leaving the book unchanged.
        waitForToast("该学科暂无教材");
        assertTrue(edition.getText().toString().startsWith("人教版:七年级上册"));

        click(node.findViewById(R.id.llCenter));
        // The reference from the first opening is used again, so this relies on the screen showing
        // the same dialog with the high-school level still chosen.
        tapOption(subjects, R.id.glSubject, "高中数学");
        click(subjects.findViewById(R.id.tvSave));
        // A subject that has books switches the book, the title and the point tree, which must
        // then list that subject's first point.
        waitFor(() -> edition.getText().toString().startsWith("人教A版:必修第一册"));
        assertEquals("高中数学", ((TextView) node.findViewById(R.id.tvTitle)).getText().toString());
        final ViewGroup points = (ViewGroup) ((ViewGroup) node.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.container);
        waitFor(() -> texts(points).contains("集合"));
    }

    @Test
    public void questionAddedToTheCartShowsInTheCartPageAndMakesAPaper() throws Exception {
        JywCartActivity cart = cart();
        JywNodeActivity node = node(cart);
        final ViewGroup chapters = (ViewGroup) node.findViewById(R.id.container);
        click(search(chapters, "第一章 有理数"));
        JywQuestionActivity questions = next(node, JywQuestionActivity.class);
        JywQuestionActivity.WebHost page = (JywQuestionActivity.WebHost) BankPage.bridge(questions);

        // The second add of the same id must be refused, so the cart holds one copy of J1001
        // beside the seeded J1004.
        page.addQuestion("J1001");
        waitForToast("已加入试题篮");
        page.addQuestion("J1001");
        waitForToast("该题已在试题篮中");
        String cartPage = BankPage.of(cart);
        assertTrue(cartPage.contains("data-id=\"J1004\"") && cartPage.contains("data-id=\"J1001\""));

        // Detail and related-question pages are reached through the bridge and the title action.
        // Their addresses carry the subject and the question id.
        page.startQuestionDetail("J1002");
        JywQuestionDetailActivity detail = next(questions, JywQuestionDetailActivity.class);
        assertEquals(PAGES + "questiondetail?subject=czsx&questionId=J1002", BankPage.url(detail));
        click(detail.findViewById(R.id.titlebar_action));
        JywRelativeActivity relative = next(detail, JywRelativeActivity.class);
        assertEquals(PAGES + "relativequestion?subject=czsx&questionId=J1002", BankPage.url(relative));
        assertTrue(BankPage.of(relative).contains("data-id=\"J1001\""));

        ((JywCartActivity.WebHost) BankPage.bridge(cart)).startPaperEdit(BankPage.makePaper(cart, "有理数练习"));
        // makePaper posts what the cart page's 生成试卷 would post, and its id is handed to the
        // bridge. The cart must be empty once the paper exists.
        BankPage.showsPaper(next(cart, PaperEditActivity.class), "有理数练习");
        assertTrue(BankPage.of(cart).contains("试题篮是空的"));
    }

    @Test
    public void clearingTheCartAsksFirst() throws Exception {
        // J1004 is already in the seeded cart, so it is the question that must survive a cancelled
        // clear.
        BankPage.clearAfterAsking(cart(), "J1004");
    }
}
