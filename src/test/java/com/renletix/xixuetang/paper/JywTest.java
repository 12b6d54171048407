package com.renletix.xixuetang.paper;

import static com.renletix.xixuetang.paper.BankPages.bridge;
import static com.renletix.xixuetang.paper.BankPages.fetch;
import static com.renletix.xixuetang.paper.BankPages.find;
import static com.renletix.xixuetang.paper.BankPages.loaded;
import static com.renletix.xixuetang.paper.BankPages.search;
import static com.renletix.xixuetang.paper.BankPages.shows;
import static com.renletix.xixuetang.paper.BankPages.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** J11: a paper from the Jyw bank, from the main screen's subject list to the cart made into a paper. */
@RunWith(RobolectricTestRunner.class)
public class JywTest extends AppTest {
    static final String PAGES = "http://service-b.example//tapi/jyw/";

    @Test
    public void theSchoolLevelFiltersTheSubjectsAndASubjectOpensItsCart() throws Exception {
        JywSubjectActivity subjects = subjects();
        ListView list = (ListView) subjects.findViewById(R.id.listView);
        assertEquals(Arrays.asList("高中", "高中数学"), Arrays.asList(
                ((TextView) subjects.findViewById(R.id.tvTitle)).getText().toString(), texts(row(list, 0)).get(0)));
        click(subjects.findViewById(R.id.llCenter));
        click(subjects.findViewById(R.id.tvMiddle));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("初中物理", texts(row(list, 1)).get(0));
        click(row(list, 0));
        JywCartActivity cart = next(subjects, JywCartActivity.class);
        assertEquals(PAGES + "questioncart", loaded(web(cart)));
    }

    @Test
    public void editionsTheChapterTreeAndThePointTreeShow() throws Exception {
        JywNodeActivity nodes = nodes();
        assertTrue(shows(nodes, "数与式"));
        assertEquals("人教版:七年级上册(点此设置)", ((TextView) nodes.findViewById(R.id.tvEdition)).getText().toString());
        click(nodes.findViewById(R.id.tvEdition));
        Intent pick = shadowOf(nodes).getNextStartedActivityForResult().intent;
        JywEditionActivity editions = Robolectric.buildActivity(JywEditionActivity.class, pick).setup().get();
        ExpandableListView list = (ExpandableListView) editions.findViewById(R.id.expandListView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        click(list.getExpandableListAdapter().getChildView(1, 0, true, null, list));
        editions.onActionClicked();
        shadowOf(nodes).receiveResult(pick, Activity.RESULT_OK, shadowOf(editions).getResultIntent());
        waitFor(() -> shows(nodes, "第一章 丰富的图形世界"));
        assertEquals("北师大版:七年级上册(点此设置)", ((TextView) nodes.findViewById(R.id.tvEdition)).getText().toString());
    }

    @Test
    public void aNodesQuestionsOfAChosenKindGoThroughDetailAndCartIntoAPaperAndTheCartClears() throws Exception {
        JywNodeActivity nodes = nodes();
        click(nodes.findViewById(R.id.llRight));
        Dialog filter = ShadowDialog.getLatestDialog();
        click(find(filter.findViewById(R.id.glType), "选择题"));
        click(filter.findViewById(R.id.tvSave));
        search(nodes, "第一章 有理数", "1.1 正数和负数");
        JywQuestionActivity questions = next(nodes, JywQuestionActivity.class);
        String url = loaded(web(questions));
        assertTrue(url, url.startsWith(PAGES + "question?subject=czsx&flag=0&bookId=b1&chapterId=c11&"));
        assertTrue(url, url.contains("&cate=1&"));
        String page = fetch(url, "GET");
        assertTrue(page.contains("data-id=\"J1\""));
        assertFalse(page.contains("data-id=\"J2\""));

        bridge(web(questions), "startQuestionDetail", "J1");
        JywQuestionDetailActivity detail = next(questions, JywQuestionDetailActivity.class);
        assertEquals(PAGES + "questiondetail?subject=czsx&questionId=J1", loaded(web(detail)));
        detail.onActionClicked();
        JywRelativeActivity relative = next(detail, JywRelativeActivity.class);
        String related = fetch(loaded(web(relative)), "GET");
        assertTrue(related.contains("data-id=\"J2\"") && related.contains("data-id=\"J3\""));
        bridge(web(detail), "addQuestion", "J1");
        waitForToast("已加入试题篮");
        assertTrue(fetch(PAGES + "questioncart", "GET").contains("data-id=\"J1\""));

        bridge(web(questions), "startCart");
        JywCartActivity cart = next(questions, JywCartActivity.class);
        int paperId = JSON.parseObject(fetch(PAGES + "savepaper", "POST")).getIntValue("d");
        bridge(web(cart), "startPaperEdit", paperId);
        PaperEditActivity editor = next(cart, PaperEditActivity.class);
        waitFor(() -> "试题篮组卷".equals(((TextView) editor.findViewById(R.id.tvPaperName)).getText().toString()));

        bridge(web(detail), "addQuestion", "J3");
        waitForToast("已加入试题篮");
        cart.onActionClicked();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> fetch(PAGES + "questioncart", "GET").contains("试题篮是空的"));
    }

    private static JywSubjectActivity subjects() throws Exception {
        Activity main = login();
        click(main.findViewById(R.id.tvJywPaper));
        JywSubjectActivity subjects = next(main, JywSubjectActivity.class);
        ListView list = (ListView) subjects.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        return subjects;
    }

    /** The chapter and point trees of 初中数学, reached through its cart. */
    private static JywNodeActivity nodes() throws Exception {
        JywSubjectActivity subjects = subjects();
        click(subjects.findViewById(R.id.llCenter));
        click(subjects.findViewById(R.id.tvMiddle));
        ListView list = (ListView) subjects.findViewById(R.id.listView);
        click(row(list, 0));
        JywCartActivity cart = next(subjects, JywCartActivity.class);
        bridge(web(cart), "startQuestion");
        JywNodeActivity nodes = next(cart, JywNodeActivity.class);
        waitFor(() -> shows(nodes, "第一章 有理数"));
        return nodes;
    }

    private static android.view.View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
