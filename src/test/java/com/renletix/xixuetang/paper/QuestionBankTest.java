/*
 * Follows a paper built from the school question bank through the UI. The path runs from login to
 * the draft list, then a grade, the knowledge tree, a node's question list, the basket, the
 * compose form, and finally the editor and the draft list again. The helpers chain drafts() into
 * tree(), tree() into open() and open() into basketForm(), and each one waits for the reply its
 * screen depends on before it returns. The filter state is kept in static fields that outlive each
 * activity within the test JVM, so it is reset before every test.
 */
package com.renletix.xixuetang.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.TestQuestion;
import com.renletix.xixuetang.ui.paper.PaperActivity;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.ui.paper.add.PaperUnReleaseActivity;
import com.renletix.xixuetang.ui.paper.question.FormPaperActivity;
import com.renletix.xixuetang.ui.paper.question.QuestionItemActivity;
import com.renletix.xixuetang.ui.paper.question.QuestionPaperActivity;
import com.renletix.xixuetang.ui.paper.question.SelectGradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A paper from the school question bank, from a grade's knowledge tree to the editor. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest extends AppTest {

    /** The filter lives in static fields of the tree screen: back to 全部 as when the app starts. */
    @Before
    public void noFilter() throws Exception {
        // set(null, …) works because the fields are static. A renamed field makes getDeclaredField
        // throw, which fails every test at setup.
        for (String code : new String[]{"typeCode", "diffCode", "classCode", "sourceCode"}) {
            Field field = QuestionPaperActivity.class.getDeclaredField(code);
            field.setAccessible(true);
            field.set(null, "0");
        }
    }

    /**
     * Node 1.1 starts with questions 5001 to 5004. After 容易 is chosen in the filter and saved, a
     * fresh list of the same node holds only 5001 and 5002.
     */
    @Test
    public void aNodeListsItsOwnQuestionsAndTheFilterNarrowsThem() throws Exception {
        QuestionPaperActivity tree = tree();
        QuestionItemActivity items = open(tree, "1.1 正数和负数");
        assertEquals(Arrays.asList(5001, 5002, 5003, 5004), ids(items));

        // The tree's action button opens the filter dialog, which is then the latest dialog.
        tree.onActionClicked();
        Dialog filter = ShadowDialog.getLatestDialog();
        click(find(filter.findViewById(R.id.glDiff), "容易"));
        click(filter.findViewById(R.id.tvSave));
        // The filter only shows in a list opened after saving, so the node is opened again instead
        // of checking the old list.
        QuestionItemActivity easy = open(tree, "1.1 正数和负数");
        assertEquals(Arrays.asList(5001, 5002), ids(easy));
    }

    @Test
    public void basketQuestionsAreArrangedAndSavedAsAPaperThatOpensInTheEditor() throws Exception {
        FormPaperActivity form = basketForm();
        ListView choices = (ListView) form.findViewById(R.id.listViewXz);
        assertEquals(1, ((ListView) form.findViewById(R.id.listViewPd)).getAdapter().getCount());

        // The basket holds 5001, 5002 and 5004. Two of them are choice questions and one is
        // true/false. Moving choice row 1 up puts 5004 first.
        click(choices.getAdapter().getView(1, null, choices).findViewById(R.id.tvUp));
        ListView trueFalse = (ListView) form.findViewById(R.id.listViewPd);
        // Removing the only true/false question empties that section, so its whole block is
        // hidden.
        click(trueFalse.getAdapter().getView(0, null, trueFalse).findViewById(R.id.tvRemove));
        waitFor(() -> form.findViewById(R.id.llPd).getVisibility() == View.GONE);
        assertEquals(5004, ((TestQuestion) choices.getAdapter().getItem(0)).getId());

        ((EditText) form.findViewById(R.id.etName)).setText("有理数小测");
        Spinner folders = (Spinner) form.findViewById(R.id.spFolder);
        // Index 1 of the folder spinner is the folder that the editor later shows as 七年级上-期中期末.
        folders.setSelection(1);
        click(form.findViewById(R.id.tvSave));
        PaperEditActivity editor = next(form, PaperEditActivity.class);
        waitFor(() -> "有理数小测".equals(((TextView) editor.findViewById(R.id.tvPaperName)).getText().toString()));
        assertEquals("七年级上-期中期末", ((TextView) editor.findViewById(R.id.tvFolder)).getText().toString());

        PaperUnReleaseActivity drafts = drafts();
        ListView draftList = ((PullToRefreshListView) drafts.findViewById(R.id.listView)).getRefreshableView();
        // The draft list holds two papers, and the one just saved is at the top.
        waitFor(() -> draftList.getAdapter().getCount() == 2);
        assertEquals("有理数小测", ((PaperInfo) draftList.getAdapter().getItem(0)).getName());
    }

    /**
     * The row is built with a null convertView, so the view built after the move shows "3" only if
     * the typed score was stored with the question rather than only in the old view.
     */
    @Test
    public void aTypedScoreMovesWithItsQuestion() throws Exception {
        ListView choices = (ListView) basketForm().findViewById(R.id.listViewXz);
        View second = choices.getAdapter().getView(1, null, choices);
        ((EditText) second.findViewById(R.id.etScore)).setText("3");
        click(second.findViewById(R.id.tvUp));
        assertEquals(5004, ((TestQuestion) choices.getAdapter().getItem(0)).getId());
        assertEquals("3", ((EditText) choices.getAdapter().getView(0, null, choices).findViewById(R.id.etScore)).getText().toString());
    }

    /**
     * Row 0's view is passed back as convertView for row 1. An answer panel opened on row 0 must
     * not show on row 1, and it must still show when the same view is rebound to row 0.
     */
    @Test
    public void anOpenAnswerPanelStaysWithItsQuestion() throws Exception {
        ListView list = list(open(tree(), "1.1 正数和负数"));
        View row = list.getAdapter().getView(0, null, list);
        click(row.findViewById(R.id.llQuestionResultShow));
        assertEquals(View.GONE, list.getAdapter().getView(1, row, list).findViewById(R.id.llQuestionResult).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, row, list).findViewById(R.id.llQuestionResult).getVisibility());
    }

    /**
     * With nothing in the basket, the title counts 0, the form shows its empty view, and
     * confirming the clear empties the name. Saving is then refused with the 请添加题目 toast.
     */
    @Test
    public void clearingAnEmptyBasketDoesNoHarm() throws Exception {
        QuestionPaperActivity tree = tree();
        QuestionItemActivity items = open(tree, "1.1 正数和负数");
        waitFor(() -> texts(items.findViewById(R.id.mtitlebar)).contains("试题篮（0）"));
        items.onActionClicked();
        FormPaperActivity form = next(items, FormPaperActivity.class);
        waitFor(() -> form.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        form.onActionClicked();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "".equals(((EditText) form.findViewById(R.id.etName)).getText().toString()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.llEmpty).getVisibility());
        click(form.findViewById(R.id.tvSave));
        waitForToast("请添加题目");
    }

    /**
     * From the main screen, my papers opens first, and its action button then opens the unreleased
     * drafts.
     */
    private static PaperUnReleaseActivity drafts() throws Exception {
        Activity main = login();
        click(main.findViewById(R.id.tvMyPaper));
        PaperActivity papers = next(main, PaperActivity.class);
        papers.onActionClicked();
        return next(papers, PaperUnReleaseActivity.class);
    }

    /** The compose screen of a basket holding rows 0, 1 and 3 of node 1.1, once its two choice questions show. */
    private static FormPaperActivity basketForm() throws Exception {
        QuestionItemActivity items = open(tree(), "1.1 正数和负数");
        ListView list = list(items);
        // List positions 0, 1 and 3 hold questions 5001, 5002 and 5004.
        for (int position : new int[]{0, 1, 3}) {
            click(list.getAdapter().getView(position, null, list).findViewById(R.id.llQuestionCart));
        }
        // The form is opened only after the title counts all three, because the basket is updated
        // after each tap.
        waitFor(() -> texts(items.findViewById(R.id.mtitlebar)).contains("试题篮（3）"));
        items.onActionClicked();
        FormPaperActivity form = next(items, FormPaperActivity.class);
        ListView choices = (ListView) form.findViewById(R.id.listViewXz);
        // The form fills its lists from a reply, so its adapter is null or short until then.
        waitFor(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 2);
        return form;
    }

    /** The knowledge tree of 七年级, reached from the draft list. */
    private static QuestionPaperActivity tree() throws Exception {
        PaperUnReleaseActivity drafts = drafts();
        click(drafts.findViewById(R.id.tvQuestionPaper));
        SelectGradeActivity grades = next(drafts, SelectGradeActivity.class);
        ListView list = (ListView) grades.findViewById(R.id.listView);
        // The grade list is tapped only once both grades have arrived.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        QuestionPaperActivity tree = next(grades, QuestionPaperActivity.class);
        waitFor(() -> find(tree.getWindow().getDecorView(), "第一章 有理数") != null);
        return tree;
    }

    /** Opens the chapter holding the node, then taps the node's search icon. */
    private static QuestionItemActivity open(QuestionPaperActivity tree, String node) throws Exception {
        View root = tree.getWindow().getDecorView();
        // The chapter is expanded only when the node is not already showing. A second open on the
        // same tree therefore skips this step.
        if (find(root, node) == null) {
            View chapter = find(root, "第一章 有理数");
            // The chapter title is only text, so the loop climbs to the first ancestor that
            // handles the tap.
            while (!chapter.hasOnClickListeners()) {
                chapter = (View) chapter.getParent();
            }
            click(chapter);
            waitFor(() -> find(root, node) != null);
        }
        // The node's title and its search icon share one parent row.
        click(((View) find(root, node).getParent()).findViewById(R.id.search));
        QuestionItemActivity items = next(tree, QuestionItemActivity.class);
        waitFor(() -> list(items).getAdapter().getCount() > 0);
        return items;
    }

    private static ListView list(Activity screen) {
        // The pull-to-refresh view wraps the ListView that holds the adapter.
        return ((PullToRefreshListView) screen.findViewById(R.id.listView)).getRefreshableView();
    }

    /**
     * Question ids are collected in adapter order, which is the order the list shows.
     */
    private static List<Integer> ids(QuestionItemActivity items) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < list(items).getAdapter().getCount(); i++) {
            out.add(((TestQuestion) list(items).getAdapter().getItem(i)).getId());
        }
        return out;
    }

    /** The visible TextView showing this text under a view, or null. */
    private static TextView find(View view, String text) {
        // Any subtree that is not VISIBLE is skipped whole, so a node inside a folded chapter is
        // not found. open() relies on this to know when to expand. Matching is on the whole text,
        // and the search is depth-first, so the first match in child order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
