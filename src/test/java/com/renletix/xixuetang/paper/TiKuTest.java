package com.renletix.xixuetang.paper;

import static com.renletix.xixuetang.paper.BankPages.bridge;
import static com.renletix.xixuetang.paper.BankPages.find;
import static com.renletix.xixuetang.paper.BankPages.search;
import static com.renletix.xixuetang.paper.BankPages.shows;
import static com.renletix.xixuetang.paper.BankPages.web;
import static com.renletix.xixuetang.paper.BankPages.fetch;
import static com.renletix.xixuetang.paper.BankPages.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.R;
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

import java.util.Arrays;

/** J10: a paper from the TiKu bank, from the phases and subjects to the cart made into a paper. */
@RunWith(RobolectricTestRunner.class)
public class TiKuTest extends AppTest {
    static final String PAGES = "http://service-b.example//tapi/tiku/";

    @Test
    public void phasesShowTheirSubjectsAndASubjectOpensItsCart() throws Exception {
        TiKuSubjectActivity subjects = subjects();
        assertEquals(Arrays.asList("小学", "首页"), texts(subjects.getWindow().getDecorView()).subList(1, 3));
        assertEquals("数学", name((ListView) subjects.findViewById(R.id.listView), 0));
        click(subjects.findViewById(R.id.llCenter));
        click(subjects.findViewById(R.id.llMiddle));
        ListView list = (ListView) subjects.findViewById(R.id.listView);
        assertEquals(Arrays.asList("数学", "物理"), Arrays.asList(name(list, 0), name(list, 1)));
        click(list.getAdapter().getView(0, null, list));
        TiKuCartActivity cart = next(subjects, TiKuCartActivity.class);
        assertEquals(PAGES + "questioncart", loaded(web(cart)));
    }

    @Test
    public void chaptersOfTheChosenGradeAndEditionAndThePointsTreeShow() throws Exception {
        TiKuNodeActivity nodes = nodes();
        assertTrue(shows(nodes, "数与式"));
        click(nodes.findViewById(R.id.tvEdition));
        Intent pick = shadowOf(nodes).getNextStartedActivityForResult().intent;
        TiKuEditionActivity editions = org.robolectric.Robolectric.buildActivity(TiKuEditionActivity.class, pick).setup().get();
        ExpandableListView list = (ExpandableListView) editions.findViewById(R.id.expandListView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        editions.onActionClicked();
        assertEquals("请选择教材版本", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(list.getExpandableListAdapter().getChildView(0, 1, false, null, list));
        editions.onActionClicked();
        shadowOf(nodes).receiveResult(pick, Activity.RESULT_OK, shadowOf(editions).getResultIntent());
        waitFor(() -> shows(nodes, "第一章 丰富的图形世界"));
        assertEquals("七年级:北师大版(点此设置)", ((TextView) nodes.findViewById(R.id.tvEdition)).getText().toString());
    }

    @Test
    public void aNodesQuestionsOfAChosenTypeGoThroughDetailAndCartIntoAPaper() throws Exception {
        TiKuNodeActivity nodes = nodes();
        click(nodes.findViewById(R.id.llRight));
        Dialog filter = ShadowDialog.getLatestDialog();
        click(find(filter.findViewById(R.id.glQuestionType), "选择题"));
        click(filter.findViewById(R.id.tvSave));
        search(nodes, "第一章 有理数", "1.1 正数和负数");
        TiKuQuestionActivity questions = next(nodes, TiKuQuestionActivity.class);
        String url = loaded(web(questions));
        assertTrue(url, url.startsWith(PAGES + "question?pharseId=2&subjectId=21&gradeId=7&editionId=1&chapterOrder=1&unitOrder=1"));
        assertTrue(url, url.contains("&questionType=1&"));
        String page = fetch(url, "GET");
        assertTrue(page.contains("data-id=\"T1\""));
        assertFalse(page.contains("data-id=\"T2\""));

        bridge(web(questions), "startQuestionDetail", "T1");
        TiKuQuestionDetailActivity detail = next(questions, TiKuQuestionDetailActivity.class);
        assertEquals(PAGES + "questiondetail?questionId=T1", loaded(web(detail)));
        detail.onActionClicked();
        TiKuRelativeActivity relative = next(detail, TiKuRelativeActivity.class);
        assertTrue(fetch(loaded(web(relative)), "GET").contains("data-id=\"T2\""));
        bridge(web(detail), "addQuestion", "T1");
        waitForToast("已加入试题篮");
        assertTrue(fetch(PAGES + "questioncart", "GET").contains("data-id=\"T1\""));

        bridge(web(questions), "startCart");
        TiKuCartActivity cart = next(questions, TiKuCartActivity.class);
        String saved = fetch(PAGES + "savepaper", "POST");
        int paperId = com.alibaba.fastjson.JSON.parseObject(saved).getIntValue("d");
        bridge(web(cart), "startPaperEdit", paperId);
        PaperEditActivity editor = next(cart, PaperEditActivity.class);
        waitFor(() -> "试题篮组卷".equals(((TextView) editor.findViewById(R.id.tvPaperName)).getText().toString()));
        assertTrue(fetch(PAGES + "questioncart", "GET").contains("试题篮是空的"));
    }

    @Test
    public void clearingTheCartEmptiesIt() throws Exception {
        TiKuNodeActivity nodes = nodes();
        search(nodes, "第一章 有理数", "1.1 正数和负数");
        TiKuQuestionActivity questions = next(nodes, TiKuQuestionActivity.class);
        bridge(web(questions), "addQuestion", "T2");
        waitForToast("已加入试题篮");
        bridge(web(questions), "startCart");
        TiKuCartActivity cart = next(questions, TiKuCartActivity.class);
        assertTrue(fetch(PAGES + "questioncart", "GET").contains("data-id=\"T2\""));
        cart.onActionClicked();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> fetch(PAGES + "questioncart", "GET").contains("试题篮是空的"));
    }

    private static TiKuSubjectActivity subjects() throws Exception {
        Activity main = login();
        click(main.findViewById(R.id.tvMyPaper));
        PaperActivity papers = next(main, PaperActivity.class);
        papers.onActionClicked();
        PaperUnReleaseActivity drafts = next(papers, PaperUnReleaseActivity.class);
        click(drafts.findViewById(R.id.tvJyeooPaper));
        TiKuSubjectActivity subjects = next(drafts, TiKuSubjectActivity.class);
        ListView list = (ListView) subjects.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        return subjects;
    }

    /** The chapter and point trees of 初中数学, reached through its cart. */
    private static TiKuNodeActivity nodes() throws Exception {
        TiKuSubjectActivity subjects = subjects();
        click(subjects.findViewById(R.id.llCenter));
        click(subjects.findViewById(R.id.llMiddle));
        ListView list = (ListView) subjects.findViewById(R.id.listView);
        click(list.getAdapter().getView(0, null, list));
        TiKuCartActivity cart = next(subjects, TiKuCartActivity.class);
        bridge(web(cart), "startQuestion");
        TiKuNodeActivity nodes = next(cart, TiKuNodeActivity.class);
        waitFor(() -> shows(nodes, "第一章 有理数"));
        return nodes;
    }

    private static String name(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list)).get(0);
    }
}
