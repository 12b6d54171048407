/*
 * Drives the whole paper-creation flow under Robolectric, screen by screen. Each test logs in with
 * the inherited helpers and reaches the draft list. It then walks the activities in order: `next`
 * takes the activity the current one started, and clicks and typed text stand in for the user. The
 * order is step 1 (title, folder, PDF), step 2 (answer card), step 3 (classes, marking, times),
 * then the editor that publishes. Work that loads asynchronously is awaited with `waitFor` on view
 * state. The file and class pickers are answered with `receiveResult`, so no picker screen runs.
 */
package com.renletix.xixuetang.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.ui.FileManagerActivity;
import com.renletix.xixuetang.ui.paper.PaperActivity;
import com.renletix.xixuetang.ui.paper.add.PaperAdd1Activity;
import com.renletix.xixuetang.ui.paper.add.PaperAdd2Activity;
import com.renletix.xixuetang.ui.paper.add.PaperAdd3Activity;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.ui.paper.add.PaperUnReleaseActivity;
import com.renletix.xixuetang.uitls.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** A new paper through its three steps to publishing, and the draft list's rules. */
@RunWith(RobolectricTestRunner.class)
public class PaperAddTest extends AppTest {

    /**
     * Spinners select as on a device (Robolectric otherwise calls onItemSelected at once, even for
     * position -1, which the empty answer card of a new paper asks for).
     */
    @Before
    public void realSpinners() {
        // The property is global to the JVM, so it is set before `drafts()` builds any activity
        // and cleared again in `fakeSpinners`.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // screens an earlier test left open would count as open (step 3 opens the editor only if none is)
        ProjectApp.clearActivities();
    }

    /**
     * Restores Robolectric's default spinner behaviour so other test classes that do not set the
     * property are unaffected.
     */
    @After
    public void fakeSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void aNewPaperWithPdfAnswerCardAndClassIsPublishedAndItsPdfOpens() throws Exception {
        // The draft list's action button opens step 1 for a brand-new paper rather than for an
        // existing draft.
        PaperUnReleaseActivity drafts = drafts();
        drafts.onActionClicked();
        PaperAdd1Activity step1 = next(drafts, PaperAdd1Activity.class);
        Spinner folders = (Spinner) step1.findViewById(R.id.spFolder);
        // The folder spinner fills asynchronously; choosing position 1 is what makes the editor
        // show the folder label asserted further down.
        waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2);
        ((EditText) step1.findViewById(R.id.etTitle)).setText("第三单元测试");
        folders.setSelection(1);
        pick(step1, "unit3.pdf", "%PDF 第三单元");
        // The PDF field's tag holds the accepted path and stays an empty string until a pick
        // succeeds, as the rejected-file test checks.
        waitFor(() -> !"".equals(step1.findViewById(R.id.etPdf).getTag()));
        click(step1.findViewById(R.id.tvSave));

        PaperAdd2Activity step2 = next(step1, PaperAdd2Activity.class);
        // Step 2 shows `noQuestion` while the answer card is empty, so this wait also confirms the
        // card has finished loading before rows are added.
        waitFor(() -> step2.findViewById(R.id.noQuestion).getVisibility() == View.VISIBLE);
        LinearLayout card = (LinearLayout) step2.findViewById(R.id.question);
        // Each add button appends one row to the card, so child indices 0, 1 and 2 follow the
        // order of these three clicks.
        click(step2.findViewById(R.id.tvAdd1));
        click(card.getChildAt(0).findViewById(R.id.tvC));
        ((EditText) card.getChildAt(0).findViewById(R.id.etScore)).setText("5");
        click(step2.findViewById(R.id.tvAdd2));
        ((EditText) card.getChildAt(1).findViewById(R.id.etResult)).setText("12");
        click(step2.findViewById(R.id.tvAdd3));
        click(card.getChildAt(2).findViewById(R.id.tvB));
        click(step2.findViewById(R.id.tvSave));

        PaperAdd3Activity step3 = next(step2, PaperAdd3Activity.class);
        // `tvDataGroup` appears once step 3 has loaded the classes, and picking the default group
        // hides it again.
        waitFor(() -> step3.findViewById(R.id.tvDataGroup).getVisibility() == View.VISIBLE);
        click(step3.findViewById(R.id.tvSelectDefaultGroup));
        waitFor(() -> step3.findViewById(R.id.tvDataGroup).getVisibility() == View.GONE);
        ((CheckBox) step3.findViewById(R.id.cbSelfMark)).setChecked(true);
        ((EditText) step3.findViewById(R.id.editStart)).setText(day(1));
        ((EditText) step3.findViewById(R.id.editEnd)).setText(day(3));
        click(step3.findViewById(R.id.tvSave));

        PaperEditActivity editor = next(step3, PaperEditActivity.class);
        // The PDF label is set only once the editor has loaded the paper, so waiting on it gates
        // the folder assertion.
        waitFor(() -> "试卷pdf".equals(((TextView) editor.findViewById(R.id.tvPaperPdf)).getText().toString()));
        assertEquals("七年级上-期中期末", ((TextView) editor.findViewById(R.id.tvFolder)).getText().toString());
        click(editor.findViewById(R.id.tvPaperPdf));
        // A one-slot array lets the lambda store the started intent, because locals captured by a
        // lambda must be effectively final.
        Intent[] view = new Intent[1];
        waitFor(() -> (view[0] = shadowOf(editor).getNextStartedActivity()) != null);
        // Reading the intent's URI back through the content resolver proves it points at the very
        // file picked in step 1.
        assertEquals("%PDF 第三单元", new String(editor.getContentResolver().openInputStream(view[0].getData()).readAllBytes(),
                StandardCharsets.UTF_8));

        click(editor.findViewById(R.id.tvPublish));
        waitForToast("发布成功");
        PaperActivity papers = next(editor, PaperActivity.class);
        ListView list = ((PullToRefreshListView) papers.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Position 0 of this adapter is a month header string, so the newest paper is item 1.
        PaperInfo first = (PaperInfo) list.getAdapter().getItem(1);
        assertEquals("第三单元测试", first.getName());
        assertEquals("七年级1班", first.getGroupStu());
    }

    @Test
    public void aDraftWithoutClassesIsSentBackToStepThreeOnPublish() throws Exception {
        PaperUnReleaseActivity drafts = drafts();
        // Row 0 is the seeded draft, which has no classes assigned.
        click(draftRow(drafts, 0).findViewById(R.id.tvEdit));
        PaperEditActivity editor = next(drafts, PaperEditActivity.class);
        waitFor(() -> "第二单元测试（草稿）".equals(((TextView) editor.findViewById(R.id.tvPaperName)).getText().toString()));
        click(editor.findViewById(R.id.tvPublish));
        // Publishing without classes or times shows this toast and opens step 3 instead; `next`
        // fails the test if another screen starts.
        waitForToast("请指派班级或学生并设置时间");
        next(editor, PaperAdd3Activity.class);
    }

    @Test
    public void onlyAPdfIsTakenInStepOne() throws Exception {
        PaperUnReleaseActivity drafts = drafts();
        drafts.onActionClicked();
        PaperAdd1Activity step1 = next(drafts, PaperAdd1Activity.class);
        // The rejection is immediate, so the toast, tag and visibility are checked without
        // waiting.
        pick(step1, "notes.doc", "not a pdf");
        assertEquals("只能上传pdf文件", ShadowToast.getTextOfLatestToast());
        assertEquals("", step1.findViewById(R.id.etPdf).getTag());
        assertEquals(View.GONE, step1.findViewById(R.id.etPdf).getVisibility());
    }

    @Test
    public void aDraftIsDeletedAfterConfirming() throws Exception {
        PaperUnReleaseActivity drafts = drafts();
        click(draftRow(drafts, 0).findViewById(R.id.tvDelete));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // `drafts()` only ensures at least one row; the zero count after deleting row 0 shows the
        // seed holds exactly one draft.
        waitFor(() -> drafts.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, draftList(drafts).getAdapter().getCount());
    }

    @Test
    public void aSavedDraftReopensWithWhatWasSaved() throws Exception {
        PaperUnReleaseActivity drafts = drafts();
        drafts.onActionClicked();
        PaperAdd1Activity step1 = next(drafts, PaperAdd1Activity.class);
        Spinner folders = (Spinner) step1.findViewById(R.id.spFolder);
        waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2);
        ((EditText) step1.findViewById(R.id.etTitle)).setText("期末复习卷");
        ((EditText) step1.findViewById(R.id.etDesc)).setText("第一至三章");
        ((Spinner) step1.findViewById(R.id.spType)).setSelection(1);
        folders.setSelection(1);
        ((CheckBox) step1.findViewById(R.id.cbShare)).setChecked(true);
        // Saving step 1 is enough to store the draft; reaching step 2 confirms the save went
        // through.
        click(step1.findViewById(R.id.tvSave));
        next(step1, PaperAdd2Activity.class);

        // A fresh login and list load; the newly saved draft comes first, ahead of the seeded one.
        PaperUnReleaseActivity again = drafts();
        click(draftRow(again, 0).findViewById(R.id.tvEdit));
        PaperEditActivity editor = next(again, PaperEditActivity.class);
        waitFor(() -> "期末复习卷".equals(((TextView) editor.findViewById(R.id.tvPaperName)).getText().toString()));
        // `tvStep1` reopens step 1 filled with the saved values instead of blank fields.
        click(editor.findViewById(R.id.tvStep1));
        PaperAdd1Activity reopened = next(editor, PaperAdd1Activity.class);
        waitFor(() -> "期末复习卷".equals(((EditText) reopened.findViewById(R.id.etTitle)).getText().toString()));
        assertEquals("第一至三章", ((EditText) reopened.findViewById(R.id.etDesc)).getText().toString());
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.spType)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.spFolder)).getSelectedItemPosition());
        assertTrue(((CheckBox) reopened.findViewById(R.id.cbShare)).isChecked());
    }

    @Test
    public void aScoreTakesDigitsTypedBeforeItsDotUpTo100() throws Exception {
        PaperUnReleaseActivity drafts = drafts();
        drafts.onActionClicked();
        PaperAdd1Activity step1 = next(drafts, PaperAdd1Activity.class);
        Spinner folders = (Spinner) step1.findViewById(R.id.spFolder);
        waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 2);
        ((EditText) step1.findViewById(R.id.etTitle)).setText("小测");
        folders.setSelection(1);
        click(step1.findViewById(R.id.tvSave));
        PaperAdd2Activity step2 = next(step1, PaperAdd2Activity.class);
        waitFor(() -> step2.findViewById(R.id.noQuestion).getVisibility() == View.VISIBLE);
        click(step2.findViewById(R.id.tvAdd1));
        EditText score = (EditText) ((LinearLayout) step2.findViewById(R.id.question)).getChildAt(0).findViewById(R.id.etScore);
        // The input filter is checked on edits inside the text: "2.5" with "1" inserted at 0 gives
        // "12.5", which is kept.
        score.setText("2.5");
        score.getText().insert(0, "1");
        assertEquals("12.5", score.getText().toString());
        // Inserting "9" would make "912.5", which is over 100, so the edit is dropped and "12.5"
        // remains.
        score.getText().insert(0, "9");
        assertEquals("12.5", score.getText().toString());
    }

    @Test
    public void anEmptyClassPickLeavesGroupMarkingGuarded() throws Exception {
        PaperUnReleaseActivity drafts = drafts();
        click(draftRow(drafts, 0).findViewById(R.id.tvEdit));
        PaperEditActivity editor = next(drafts, PaperEditActivity.class);
        waitFor(() -> "第二单元测试（草稿）".equals(((TextView) editor.findViewById(R.id.tvPaperName)).getText().toString()));
        click(editor.findViewById(R.id.tvStep3));
        PaperAdd3Activity step3 = next(editor, PaperAdd3Activity.class);
        waitFor(() -> step3.findViewById(R.id.tvDataGroup).getVisibility() == View.VISIBLE);
        // Answers the class picker with an empty selection under request code 1001, as if the user
        // confirmed without choosing any class.
        click(step3.findViewById(R.id.tvSelectGroup));
        shadowOf(step3).receiveResult(shadowOf(step3).getNextStartedActivity(), 1001,
                new Intent().putExtra("bundle", new ArrayList<BaseData>()));
        // With no class assigned, group marking refuses to turn on and shows this toast instead.
        click(step3.findViewById(R.id.cbGroupMark));
        assertEquals("请先指派班级", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) step3.findViewById(R.id.cbGroupMark)).isChecked());
    }

    /**
     * Logs in afresh on each call; waiting for a non-empty list makes sure the drafts have loaded
     * before rows are used.
     */
    private static PaperUnReleaseActivity drafts() throws Exception {
        Activity main = login();
        click(main.findViewById(R.id.tvMyPaper));
        PaperActivity papers = next(main, PaperActivity.class);
        papers.onActionClicked();
        PaperUnReleaseActivity drafts = next(papers, PaperUnReleaseActivity.class);
        waitFor(() -> draftList(drafts).getAdapter().getCount() > 0);
        return drafts;
    }

    private static ListView draftList(PaperUnReleaseActivity drafts) {
        return ((PullToRefreshListView) drafts.findViewById(R.id.listView)).getRefreshableView();
    }

    private static View draftRow(PaperUnReleaseActivity drafts, int position) {
        ListView list = draftList(drafts);
        // A null convert view makes the adapter inflate and bind a new row; tests click inside
        // this detached row, relying on the listeners the adapter sets in `getView`.
        return list.getAdapter().getView(position, null, list);
    }

    /** Answers step 1's file browser with a file of this name and content. */
    private static void pick(PaperAdd1Activity step1, String name, String content) throws Exception {
        click(step1.findViewById(R.id.btnPdfBrowser));
        Intent browse = shadowOf(step1).getNextStartedActivity();
        // Checks that the intent being answered really is the file manager's before faking its
        // result.
        assertEquals(FileManagerActivity.class.getName(), browse.getComponent().getClassName());
        // The file is written under the app's cache path so the app can open it; the result
        // carries its path under the "path" extra.
        File file = new File(CommonUtils.getCachePath(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        shadowOf(step1).receiveResult(browse, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
    }

    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // The digits and colon in the pattern are not pattern letters, so they print as literal
        // text: `day(3)` gives the date three days ahead followed by " 08:00".
        return new SimpleDateFormat("yyyy-MM-dd 08:00").format(c.getTime());
    }
}
