package com.renletix.xixuetang.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** J5: creating a task step by step and publishing it, and the drafts: reopened, sent back, deleted. */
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
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        File picture = new File(Environment.getExternalStorageDirectory(), "chart.png");
        Files.write(picture.toPath(), "a pie chart".getBytes("UTF-8"));
        click(step1.findViewById(R.id.btn_rich_bar_insert_image));
        Started<FileManagerActivity> files = nextForResult(step1, FileManagerActivity.class);
        tap(files.activity, "chart.png");
        tap(files.activity, "确定");
        returnTo(step1, files);
        waitFor(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("upload/"));
        String image = shadowOf(editor).getLastEvaluatedJavascript().replaceAll(".*'(http[^']*)'.*", "$1");
        // what the editor page reports after the image went in
        editorShows(editor, "<p>百分数的意义</p><img src=\"" + image + "\">");
        click(step1.findViewById(R.id.tvSave));

        TaskAdd2Activity step2 = next(step1, TaskAdd2Activity.class);
        click(step2.findViewById(R.id.tvCourse));
        Started<SelectCourseFolderActivity> courses = nextForResult(step2, SelectCourseFolderActivity.class);
        tap(courses.activity, "我的微课");
        tap(courses.activity, "分数");
        tap(dialog(), "分数的意义");
        tap(dialog(), "分数大小比较");
        tap(dialog(), "关闭");
        click(courses.activity.findViewById(R.id.tvSave));
        returnTo(step2, courses);
        click(step2.findViewById(R.id.tvResource));
        Started<SelectResourceFolderActivity> resources = nextForResult(step2, SelectResourceFolderActivity.class);
        tap(resources.activity, "我的资源");
        tap(resources.activity, "数学");
        tap(resources.activity, "分数资料");
        tap(dialog(), "分数讲义");
        click(resources.activity.findViewById(R.id.tvSave));
        returnTo(step2, resources);
        click(step2.findViewById(R.id.tvExam));
        Started<ExamAddActivity> exam = nextForResult(step2, ExamAddActivity.class);
        ((RichEditor) exam.activity.findViewById(R.id.et_edit_diary_content)).setHtml("<p>选出正确的说法。</p>");
        click(exam.activity.findViewById(R.id.tvAddChoose));
        click(exam.activity.findViewById(R.id.tvAddChoose));
        LinearLayout items = (LinearLayout) exam.activity.findViewById(R.id.llExam);
        click(items.getChildAt(0).findViewById(R.id.tvB));
        click(items.getChildAt(1).findViewById(R.id.tvA));
        click(items.getChildAt(1).findViewById(R.id.tvD));
        click(exam.activity.findViewById(R.id.tvSave));
        returnTo(step2, exam);
        assertTrue(texts(step2.getWindow().getDecorView()).containsAll(Arrays.asList(
                "分数的意义", "分数大小比较", "分数讲义")));
        click(step2.findViewById(R.id.tvSave));

        TaskAdd3Activity step3 = next(step2, TaskAdd3Activity.class);
        click(step3.findViewById(R.id.tvSelectGroup));
        Started<SelectGroupActivity> groups = nextForResult(step3, SelectGroupActivity.class);
        tap(groups.activity, "七年级2班");
        click(groups.activity.findViewById(R.id.tvSave));
        returnTo(step3, groups);
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ((EditText) step3.findViewById(R.id.editStart)).setText(minutes.format(new Date()));
        ((EditText) step3.findViewById(R.id.editEnd)).setText(minutes.format(new Date(System.currentTimeMillis() + 86400000L)));
        click(step3.findViewById(R.id.tvSave));

        TaskEditActivity preview = next(step3, TaskEditActivity.class);
        waitForText(preview, "百分数");
        click(preview.findViewById(R.id.tvPublish));
        waitFor(preview::isFinishing);

        TaskActivity again = Robolectric.buildActivity(TaskActivity.class).setup().get();
        waitForText(again, "百分数");
        ListView list = ((PullToRefreshListView) again.findViewById(R.id.listView)).getRefreshableView();
        View row = list.getChildAt(1);
        assertEquals(Arrays.asList("百分数", "资源文件：分数讲义", "班级：七年级2班"), texts(row).subList(0, 3));
        assertEquals(View.VISIBLE, row.findViewById(R.id.llExam).getVisibility());
        click(row.findViewById(R.id.llDetail));
        TaskDetaileActivity detail = next(again, TaskDetaileActivity.class);
        waitForText(detail, "分数大小比较");
        assertEquals("<p>百分数的意义</p><img src=\"" + image.replace("school", "server") + "\">",
                shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);
    }

    /** The editor page's script reporting its content, URI-encoded as it sends it. */
    private static void editorShows(RichEditor editor, String html) throws Exception {
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
    }
}
