/*
 * Tests for the screens reached from a task row's question, test and feedback links. Each test
 * opens the task list through openTasks, taps a link by its text, follows each started screen with
 * next, and waits for a known name before asserting on the texts shown. The question and test
 * lists are pull-to-refresh lists whose rows carry a checkbox, and the compare button needs at
 * least two checked rows. Opened files are checked through openedFile. Audio playback is checked
 * with ShadowMediaPlayer, which must be given media info for the data source before the player is
 * created.
 */
package com.renletix.xixuetang.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.task.ExamDetaileActivity;
import com.renletix.xixuetang.ui.task.ExamItemDetaileActivity;
import com.renletix.xixuetang.ui.task.QuestionDetaileActivity;
import com.renletix.xixuetang.ui.task.QuestionDetaileListActivity;
import com.renletix.xixuetang.ui.task.ReviewDetaileActivity;
import com.renletix.xixuetang.ui.task.TaskActivity;
import com.renletix.xixuetang.ui.task.TaskExamActivity;
import com.renletix.xixuetang.ui.task.TaskExamDetaileActivity;
import com.renletix.xixuetang.ui.task.TaskQuestionActivity;
import com.renletix.xixuetang.ui.task.TaskReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

/** The students' questions, test answers and feedback on a task, from the task list's row links. */
@RunWith(RobolectricTestRunner.class)
public class StudentsWorkTest extends TaskTest {

    @Test
    public void questionsOfAClassNarrowByNameAndOneOpensWithItsReplyAndFiles() throws Exception {
        TaskActivity tasks = openTasks();
        tap(tasks, "答疑");
        TaskQuestionActivity questions = next(tasks, TaskQuestionActivity.class);
        // This name appearing shows that the first page of questions has loaded.
        waitForText(questions, "王小明");
        // the first class's tab is chosen at the start
        assertTrue(texts(questions.getWindow().getDecorView()).containsAll(Arrays.asList("李华", "七年级2班")));
        // A student of the second class is missing while the first class's tab is chosen.
        assertFalse(texts(questions.getWindow().getDecorView()).contains("陈静"));

        ((EditText) questions.findViewById(R.id.etKey)).setText("王");
        click(questions.findViewById(R.id.imgSearch));
        // After the search, the first class's other student is no longer listed.
        waitFor(() -> !texts(questions.getWindow().getDecorView()).contains("李华"));
        tap(questions, "查看");
        QuestionDetaileActivity question = next(questions, QuestionDetaileActivity.class);
        waitForText(question, "讲解录音.mp3");
        assertTrue(texts(question.getWindow().getDecorView()).containsAll(Arrays.asList("王小明",
                "二分之一和四分之二一样大吗？", "我的草稿.jpg", "一样大，它们是相等的分数。", "讲解.doc")));

        tap(question, "讲解.doc");
        // openedFile reports the opened file by its name without the extension.
        assertEquals("讲解", openedFile(question));
        String voice = "http://files.example/files/task/reply1.mp3";
        // Without media info registered for this data source the shadow player has nothing to
        // prepare; here the duration is 1000 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A one-element array lets the lambda hand out the created player, because a lambda can
        // only capture effectively final locals.
        final MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        tap(question, "讲解录音.mp3");
        // With no preparation delay, the player is already playing by the time the tap returns.
        assertTrue(player[0].isPlaying());
    }

    @Test
    public void comparingNeedsTwoPicksAndShowsTheirQuestionsSideBySide() throws Exception {
        TaskActivity tasks = openTasks();
        tap(tasks, "答疑");
        TaskQuestionActivity questions = next(tasks, TaskQuestionActivity.class);
        waitForText(questions, "王小明");
        ListView list = ((PullToRefreshListView) questions.findViewById(R.id.listView)).getRefreshableView();
        click(list.getChildAt(0).findViewById(R.id.cbStu));
        // One checked row is not enough to compare, so a toast is raised and no screen opens.
        click(questions.findViewById(R.id.btnSelect));
        waitForToast("至少选择2项");

        click(list.getChildAt(1).findViewById(R.id.cbStu));
        click(questions.findViewById(R.id.btnSelect));
        // Two checked rows open the side-by-side view, which lists both questions.
        QuestionDetaileListActivity compare = next(questions, QuestionDetaileListActivity.class);
        waitForText(compare, "分母可以是0吗？");
        waitForText(compare, "二分之一和四分之二一样大吗？");
    }

    @Test
    public void aReplySentWithoutAFileListShowsItsTextAloneAndSideBySide() throws Exception {
        TaskActivity tasks = openTasks();
        tap(tasks, "答疑");
        TaskQuestionActivity questions = next(tasks, TaskQuestionActivity.class);
        waitForText(questions, "王小明");
        // The class tabs are the children of this container, and child 1 is the second class.
        ViewGroup classTabs = (ViewGroup) questions.findViewById(R.id.hsv_container);
        click(classTabs.getChildAt(1));
        waitForText(questions, "陈静");
        tap(questions, "查看");
        QuestionDetaileActivity question = next(questions, QuestionDetaileActivity.class);
        // This reply has no file list, yet its text still shows.
        waitForText(question, "分子相同，分母小的分数大。");

        // tapping the chosen class again lists every class, 陈静's question first
        click(classTabs.getChildAt(1));
        waitForText(questions, "李华");
        ListView list = ((PullToRefreshListView) questions.findViewById(R.id.listView)).getRefreshableView();
        click(list.getChildAt(0).findViewById(R.id.cbStu));
        // The first two rows are checked, and the first of them is the reply without files, which
        // must also show in the comparison.
        click(list.getChildAt(1).findViewById(R.id.cbStu));
        click(questions.findViewById(R.id.btnSelect));
        QuestionDetaileListActivity compare = next(questions, QuestionDetaileListActivity.class);
        waitForText(compare, "分子相同，分母小的分数大。");
    }

    @Test
    public void testAnswersOfAStudentTheWholeTestAndOneItem() throws Exception {
        TaskActivity tasks = openTasks();
        tap(tasks, "测练");
        TaskExamActivity exam = next(tasks, TaskExamActivity.class);
        waitForText(exam, "张伟");
        // a student who has not answered has no result to open
        ListView list = ((PullToRefreshListView) exam.findViewById(R.id.listView)).getRefreshableView();
        // Only the first three texts are compared because this row shows more after its link.
        assertEquals(Arrays.asList("王小明", "七年级1班", "查看测练"), texts(list.getChildAt(0)).subList(0, 3));
        assertEquals(Arrays.asList("张伟", "七年级1班", "未完成测练"), texts(list.getChildAt(2)));
        // A student with no answers has a disabled checkbox, so that row cannot be picked.
        assertFalse(list.getChildAt(2).findViewById(R.id.cbStu).isEnabled());

        tap(exam, "查看测练");
        ExamDetaileActivity answers = next(exam, ExamDetaileActivity.class);
        // Two of three items are right, and 2/3 is 66.7%, shown rounded as 67%.
        waitForText(answers, "正确率：67%(2/3)");
        ListView items = (ListView) answers.findViewById(R.id.listView);
        // Each choice row shows the item number, the student's answer, a mark and the correct
        // answer. Answering A where AC is correct counts as wrong.
        assertEquals(Arrays.asList("1.", "B", "√", "正确答案：B"), texts(items.getChildAt(0)));
        assertEquals(Arrays.asList("2.", "A", "×", "正确答案：AC"), texts(items.getChildAt(1)));
        // The third item is not a choice item, so it shows links to the answer and student
        // attachments in place of letters.
        assertEquals(Arrays.asList("3.", "√", "答案附件", "学生附件"), texts(items.getChildAt(2)));
        tap(answers, "学生附件");
        // The opened student attachment is named after the student and the item number.
        assertEquals("王小明第3题", openedFile(answers));

        click(exam.findViewById(R.id.tvTaskExamDetaile));
        TaskExamDetaileActivity overview = next(exam, TaskExamDetaileActivity.class);
        waitForText(overview, "第3题");
        assertEquals(Arrays.asList("第1题", "选择题", "正确答案：B", "答题详情"),
                texts(((ListView) overview.findViewById(R.id.listView)).getChildAt(0)));
        tap(overview, "答题详情");
        ExamItemDetaileActivity item = next(overview, ExamItemDetaileActivity.class);
        waitForText(item, "陈静");
        List<String> texts = texts(item.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("第1题-答题详情", "正确答案：B")));
        // After the first student's name the texts run as name, answer, mark for each student who
        // answered the item.
        assertEquals(Arrays.asList("王小明", "B", "√", "李华", "C", "×", "陈静", "B", "√"),
                texts.subList(texts.indexOf("王小明"), texts.size()));
    }

    @Test
    public void feedbackOfAStudentOpensWithItsFilesAndAnotherClassShowsWhoGaveNone() throws Exception {
        TaskActivity tasks = openTasks();
        tap(tasks, "反馈");
        TaskReviewActivity reviews = next(tasks, TaskReviewActivity.class);
        waitForText(reviews, "王小明");
        tap(reviews, "七年级2班");
        waitForText(reviews, "陈静");
        ListView list = ((PullToRefreshListView) reviews.findViewById(R.id.listView)).getRefreshableView();
        // A student with no feedback still shows their watch count, download count and time spent,
        // followed by a no-feedback marker.
        assertEquals(Arrays.asList("陈静", "七年级2班", "已观看2次", "已下载0次", "耗时10分钟", "无反馈"), texts(list.getChildAt(0)));

        tap(reviews, "七年级1班");
        waitForText(reviews, "王小明");
        tap(reviews, "查看反馈");
        ReviewDetaileActivity review = next(reviews, ReviewDetaileActivity.class);
        waitForText(review, "朗读.mp3");
        assertTrue(texts(review.getWindow().getDecorView()).containsAll(Arrays.asList("分数的初步认识", "王小明",
                "微课看懂了，练习第三题不会。", "练习照片.jpg")));
        tap(review, "练习照片.jpg");
        assertEquals("练习照片", openedFile(review));
    }
}
