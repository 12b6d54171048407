/*
 * Tests of the three-step task editor and of the draft list. One test builds a task from step 1
 * (title and rich content with an uploaded image), through step 2 (courses, a resource and a test)
 * and step 3 (a class and a time window). It then publishes the task from the preview and checks
 * its row and detail on a newly built task list. The other tests reach a draft's preview through
 * openDrafts and openDraft, and draftStep3 moves from there on to step 3. Pickers are driven
 * through the Started handles that open returns; pick taps the entries and the dialog items, and
 * save hands the picks back to the calling step.
 */
package com.renletix.xixuetang.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.FileManagerActivity;
import com.renletix.xixuetang.ui.task.TaskActivity;
import com.renletix.xixuetang.ui.task.TaskDetaileActivity;
import com.renletix.xixuetang.ui.task.add.ExamAddActivity;
import com.renletix.xixuetang.ui.task.add.SelectCourseFolderActivity;
import com.renletix.xixuetang.ui.task.add.SelectGroupActivity;
import com.renletix.xixuetang.ui.task.add.SelectResourceFolderActivity;
import com.renletix.xixuetang.ui.task.add.SelectStuActivity;
import com.renletix.xixuetang.ui.task.add.SelectTeacherGroupActivity;
import com.renletix.xixuetang.ui.task.add.TaskAdd1Activity;
import com.renletix.xixuetang.ui.task.add.TaskAdd2Activity;
import com.renletix.xixuetang.ui.task.add.TaskAdd3Activity;
import com.renletix.xixuetang.ui.task.add.TaskEditActivity;
import com.renletix.xixuetang.ui.task.add.TaskUnReleaseActivity;
import com.renletix.xixuetang.ui.widget.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** Creating a task step by step and publishing it, and the drafts: reopened, sent back, deleted. */
@RunWith(RobolectricTestRunner.class)
public class TaskEditingTest extends TaskTest {

    @Test
    public void aNewTaskWithContentImageCoursesResourceAndTestIsPublishedToAClass() throws Exception {
        TaskActivity tasks = openTasks();
        tap(tasks, "未发布");
        TaskUnReleaseActivity drafts = next(tasks, TaskUnReleaseActivity.class);
        tap(drafts, "新建");
        TaskAdd1Activity step1 = next(drafts, TaskAdd1Activity.class);
        ((EditText) step1.findViewById(R.id.etTitle)).setText("百分数");
        RichEditor editor = (RichEditor) step1.findViewById(R.id.et_edit_diary_content);
        // The shadowed WebView does not load the page, so the test reports it as finished to let
        // the editor act on it.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        File picture = new File(Environment.getExternalStorageDirectory(), "chart.png");
        // A small file is written to external storage so that the file manager lists it for
        // picking.
        Files.write(picture.toPath(), "a pie chart".getBytes("UTF-8"));
        Started<FileManagerActivity> files = open(step1, R.id.btn_rich_bar_insert_image, FileManagerActivity.class);
        tap(files.activity, "chart.png");
        tap(files.activity, "确定");
        returnTo(step1, files);
        // The image has been uploaded once the editor has been given a script with an upload
        // address.
        waitFor(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("upload/"));
        // The greedy prefix leaves the last single-quoted text starting with http. If nothing
        // matches, replaceAll returns the whole script unchanged.
        String image = shadowOf(editor).getLastEvaluatedJavascript().replaceAll(".*'(http[^']*)'.*", "$1");
        // what the editor page reports after the image went in
        editorShows(editor, "<p>百分数的意义</p><img src=\"" + image + "\">");
        click(step1.findViewById(R.id.tvSave));

        TaskAdd2Activity step2 = next(step1, TaskAdd2Activity.class);
        Started<SelectCourseFolderActivity> courses = open(step2, R.id.tvCourse, SelectCourseFolderActivity.class);
        tap(courses.activity, "我的微课");
        // Both courses are picked from one folder's dialog before it is closed.
        pick(step2, courses, "分数", "分数的意义", "分数大小比较");
        Started<SelectResourceFolderActivity> resources = open(step2, R.id.tvResource, SelectResourceFolderActivity.class);
        tap(resources.activity, "我的资源");
        tap(resources.activity, "数学");
        pick(step2, resources, "分数资料", "分数讲义");
        Started<ExamAddActivity> exam = open(step2, R.id.tvExam, ExamAddActivity.class);
        ((RichEditor) exam.activity.findViewById(R.id.et_edit_diary_content)).setHtml("<p>选出正确的说法。</p>");
        click(exam.activity.findViewById(R.id.tvAddChoose));
        // Two choice items are added: item 1 gets answer B, and item 2 gets A and D, so it holds
        // more than one answer.
        click(exam.activity.findViewById(R.id.tvAddChoose));
        LinearLayout items = (LinearLayout) exam.activity.findViewById(R.id.llExam);
        click(items.getChildAt(0).findViewById(R.id.tvB));
        click(items.getChildAt(1).findViewById(R.id.tvA));
        click(items.getChildAt(1).findViewById(R.id.tvD));
        save(step2, exam);
        assertTrue(texts(step2.getWindow().getDecorView()).containsAll(Arrays.asList(
                "分数的意义", "分数大小比较", "分数讲义")));
        click(step2.findViewById(R.id.tvSave));

        TaskAdd3Activity step3 = next(step2, TaskAdd3Activity.class);
        Started<SelectGroupActivity> groups = open(step3, R.id.tvSelectGroup, SelectGroupActivity.class);
        tap(groups.activity, "七年级2班");
        save(step3, groups);
        // Both fields take minute precision. The end is 86400000 ms, that is 24 hours, after the
        // start.
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ((EditText) step3.findViewById(R.id.editStart)).setText(minutes.format(new Date()));
        ((EditText) step3.findViewById(R.id.editEnd)).setText(minutes.format(new Date(System.currentTimeMillis() + 86400000L)));
        click(step3.findViewById(R.id.tvSave));

        TaskEditActivity preview = next(step3, TaskEditActivity.class);
        waitForText(preview, "百分数");
        click(preview.findViewById(R.id.tvPublish));
        // A successful publish finishes the preview.
        waitFor(preview::isFinishing);

        // A new task list is built so that the published task is loaded fresh.
        TaskActivity again = Robolectric.buildActivity(TaskActivity.class).setup().get();
        waitForText(again, "百分数");
        ListView list = ((PullToRefreshListView) again.findViewById(R.id.listView)).getRefreshableView();
        // The new task is expected in the list's second row.
        View row = list.getChildAt(1);
        assertEquals(Arrays.asList("百分数", "资源文件：分数讲义", "班级：七年级2班"), texts(row).subList(0, 3));
        // The test block shows because a test was attached in step 2.
        assertEquals(View.VISIBLE, row.findViewById(R.id.llExam).getVisibility());
        click(row.findViewById(R.id.llDetail));
        TaskDetaileActivity detail = next(again, TaskDetaileActivity.class);
        waitForText(detail, "分数大小比较");
        // The detail page's HTML holds the uploaded image address with school replaced by server.
        assertEquals("<p>百分数的意义</p><img src=\"" + image.replace("school", "server") + "\">",
                shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aDraftMissingItsStep3IsSentBackToStep3OnPublish() throws Exception {
        TaskEditActivity preview = openDraft(1, "分数复习");
        click(preview.findViewById(R.id.tvPublish));
        waitForToast("请完成第三步：指派班级或学生并设置时间");
        TaskAdd3Activity step3 = next(preview, TaskAdd3Activity.class);
        // Step 3 opens for this draft's id, 11, while the preview stays open behind it.
        assertEquals(11, step3.getIntent().getIntExtra("taskId", 0));
        assertFalse(preview.isFinishing());
    }

    @Test
    public void aClassCannotBeAssignedAfterSingleStudents() throws Exception {
        TaskAdd3Activity step3 = draftStep3();
        Started<SelectStuActivity> students = open(step3, R.id.tvSelectStu, SelectStuActivity.class);
        pick(step3, students, "七年级1班", "王小明");
        waitForText(step3, "王小明");

        click(step3.findViewById(R.id.tvSelectGroup));
        waitForToast("已指派学生，无法指派班级");
        // The toast is cleared so that the second wait can only match the toast from the
        // default-group button.
        ShadowToast.reset();
        click(step3.findViewById(R.id.tvSelectDefaultGroup));
        waitForToast("已指派学生，无法指派班级");
        // Neither class button opened a picker.
        assertNull(shadowOf(step3).getNextStartedActivity());
    }

    @Test
    public void aDraftIsDeletedFromTheDraftList() throws Exception {
        TaskUnReleaseActivity drafts = openDrafts();
        // The first delete link in the list belongs to the first draft, so that draft is removed
        // and the other one stays.
        tap(drafts, "删除");
        tap(dialog(), "确定");
        waitFor(() -> !texts(drafts.getWindow().getDecorView()).contains("期中准备"));
        assertTrue(texts(drafts.getWindow().getDecorView()).contains("分数复习"));
    }

    @Test
    public void aDraftReopenedInStep1ShowsWhatWasSaved() throws Exception {
        TaskEditActivity preview = openDraft(0, "期中准备");
        click(preview.findViewById(R.id.tvStep1));
        TaskAdd1Activity step1 = next(preview, TaskAdd1Activity.class);
        EditText title = (EditText) step1.findViewById(R.id.etTitle);
        // The saved draft fills the title after the screen opens, so the test waits for it.
        waitFor(() -> title.getText().toString().equals("期中准备"));
        assertTrue(texts(step1.getWindow().getDecorView()).contains("数学"));
        assertEquals("<p>期中复习安排。</p><img src=\"http://school.example/files/task/pizza.png\">",
                ((RichEditor) step1.findViewById(R.id.et_edit_diary_content)).getHtml());
    }

    @Test
    public void aTestIsKeptOnlyWithContentAndEveryItemsAnswer() throws Exception {
        TaskEditActivity preview = openDraft(0, "期中准备");
        click(preview.findViewById(R.id.tvStep2));
        TaskAdd2Activity step2 = next(preview, TaskAdd2Activity.class);
        Started<ExamAddActivity> exam = open(step2, R.id.tvExam, ExamAddActivity.class);
        click(exam.activity.findViewById(R.id.tvSave));
        // The checks run in order and the first failure stops the save: no content, then no items,
        // then a choice item with no answer, then a non-choice item with no answer attachment.
        // Each toast is read without waiting.
        assertEquals("请输入测练内容", ShadowToast.getTextOfLatestToast());
        ((RichEditor) exam.activity.findViewById(R.id.et_edit_diary_content)).setHtml("<p>判断对错。</p>");
        click(exam.activity.findViewById(R.id.tvSave));
        assertEquals("请设置测练题目", ShadowToast.getTextOfLatestToast());
        click(exam.activity.findViewById(R.id.tvAddChoose));
        click(exam.activity.findViewById(R.id.tvAddOther));
        click(exam.activity.findViewById(R.id.tvSave));
        assertEquals("请设置第1题答案", ShadowToast.getTextOfLatestToast());
        LinearLayout items = (LinearLayout) exam.activity.findViewById(R.id.llExam);
        click(items.getChildAt(0).findViewById(R.id.tvC));
        click(exam.activity.findViewById(R.id.tvSave));
        assertEquals("请设置第2题答案附件", ShadowToast.getTextOfLatestToast());
        assertFalse(exam.activity.isFinishing());
    }

    @Test
    public void anAgentTaskGoesStraightToAnotherTeachersClass() throws Exception {
        TaskAdd3Activity step3 = draftStep3();
        // With the agent switch on, step 3 assigns a teacher's class in place of the test's own
        // classes.
        click(step3.findViewById(R.id.switchAgent));
        Started<SelectTeacherGroupActivity> teachers = open(step3, R.id.tvSelectTea, SelectTeacherGroupActivity.class);
        pick(step3, teachers, "李老师(T002)", "八年级3班");
        // The picked entry shows as the teacher with their code, then the class.
        waitForText(step3, "李老师(T002) - 八年级3班");
        ((EditText) step3.findViewById(R.id.editStart)).setText("2030-03-01 08:00");
        ((EditText) step3.findViewById(R.id.editEnd)).setText("2030-03-08 18:00");
        click(step3.findViewById(R.id.tvSave));
        // Saving asks for confirmation before the task is sent.
        tap(dialog(), "确定");
        waitForToast("代发成功");
        // After a successful send, the draft list opens and step 3 finishes.
        next(step3, TaskUnReleaseActivity.class);
        assertTrue(step3.isFinishing());
    }

    /** Step 3 of the draft 分数复习, from its preview. */
    private static TaskAdd3Activity draftStep3() throws Exception {
        TaskEditActivity preview = openDraft(1, "分数复习");
        click(preview.findViewById(R.id.tvStep3));
        return next(preview, TaskAdd3Activity.class);
    }

    /** The draft list, from the task list's title-bar action. */
    private static TaskUnReleaseActivity openDrafts() throws Exception {
        TaskActivity tasks = openTasks();
        tap(tasks, "未发布");
        TaskUnReleaseActivity drafts = next(tasks, TaskUnReleaseActivity.class);
        waitForText(drafts, "分数复习");
        return drafts;
    }

    /** A draft's preview, opened from its row of the draft list. */
    private static TaskEditActivity openDraft(int row, String name) throws Exception {
        TaskUnReleaseActivity drafts = openDrafts();
        ListView list = ((PullToRefreshListView) drafts.findViewById(R.id.listView)).getRefreshableView();
        // Checking the row's name first makes a change in draft order fail here, not in a later
        // step.
        assertEquals(name, texts(list.getChildAt(row)).get(0));
        click(list.getChildAt(row).findViewById(R.id.tvEdit));
        TaskEditActivity preview = next(drafts, TaskEditActivity.class);
        waitForText(preview, name);
        return preview;
    }

    /** In a picker: taps an entry, the items in the dialog it opens, closes the dialog and saves the picks. */
    private static void pick(Activity from, Started<?> picker, String entry, String... items) throws Exception {
        tap(picker.activity, entry);
        for (String item : items) {
            // Each item is tapped in the same open dialog.
            tap(dialog(), item);
        }
        tap(dialog(), "关闭");
        save(from, picker);
    }

    /** The editor page's script reporting its content, URI-encoded as it sends it. */
    private static void editorShows(RichEditor editor, String html) throws Exception {
        // URLEncoder writes spaces as +, so they are turned into %20 to match the page's encoding;
        // for example, <p>a b</p> becomes %3Cp%3Ea%20b%3C%2Fp%3E.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
    }
}
