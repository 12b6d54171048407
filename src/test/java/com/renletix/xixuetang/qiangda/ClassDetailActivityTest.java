/*
 * Tests the quick-answer screen of one class: answer rounds, refresh, random pick, the count-up
 * timer and the countdown. The tests also check that these tools refuse to run together. Students
 * are played by form-encoded posts straight to the service. The tests keep pace with the screen by
 * counting the log entries it writes under each reply's tag, and by advancing the main looper's
 * clock for the timers. openClassOne and the other static helpers build on
 * SelectClassActivityTest.openClass.
 */
package com.renletix.xixuetang.qiangda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.qiangda.ClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest extends AppTest {

    /** Plays a student of the class answering on their own device; returns the service's reply. */
    static String studentAnswers(int classCode, int stuId, String answer) throws Exception {
        // The class code and student id go in as plain numbers, and the answer is URL-encoded
        // because it can be any text.
        HttpURLConnection c = (HttpURLConnection) new URL("http://service-a.example/XxDaApi/__student/answer").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("classCode=" + classCode + "&stuId=" + stuId + "&answer=" + URLEncoder.encode(answer, "UTF-8")).getBytes("UTF-8"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole body is gathered as bytes and decoded once at the end, so a UTF-8 character
        // split across two reads still decodes.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toString("UTF-8");
    }

    /** Waits until the screen has logged the reply of its call that many times (it logs each reply under a tag). */
    static void waitForReplies(final String tag, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check is ">=", so replies logged earlier also count. Callers pass running
                // totals, such as 2 for 结束抢答 after the one logged at opening.
                return ShadowLog.getLogsForTag(tag).size() >= count;
            }
        });
    }

    /** Lets the screen's clock run for that many seconds and a half (a tick is due a second after its tool starts). */
    static void seconds(int n) {
        // The clock advances by n seconds plus 500 ms, so n = 2 runs 2500 ms. The ticks at 1000
        // and 2000 ms fire, and the one at 3000 ms does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n * 1000 + 500));
    }

    static String text(ClassDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    static void waitForList(final ClassDetailActivity detail, final String... rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Every text under the list is compared in order, with each name followed by its
                // answer.
                return texts(detail.findViewById(R.id.listView)).equals(Arrays.asList(rows));
            }
        });
    }

    /**
     * Class 七年级1班 has four students. Because the screen ends a round at opening, the 结束抢答 count
     * starts at 1.
     */
    static ClassDetailActivity openClassOne() throws Exception {
        ClassDetailActivity detail = SelectClassActivityTest.openClass("七年级1班", 4);
        // the screen ends any round left open when it opens
        waitForReplies("结束抢答", 1);
        return detail;
    }

    @Test
    public void twoStudentsAnswerARoundThatRefreshShowsAndEndingClosesIt() throws Exception {
        ClassDetailActivity detail = openClassOne();
        click(detail.findViewById(R.id.llAnswer));
        assertEquals("结束抢答", text(detail, R.id.tvStartAnswer));
        waitForReplies("开始抢答", 1);
        // While the round is open, the service accepts each student's answer.
        assertTrue(studentAnswers(701, 70102, "B").contains("\"succed\":true"));
        assertTrue(studentAnswers(701, 70104, "D").contains("\"succed\":true"));
        click(detail.findViewById(R.id.btnRefresh));
        // Answers reach the screen only on refresh, and they are listed in the order the students
        // answered.
        waitForList(detail, "李小红", "B", "陈小雨", "D");
        seconds(2);
        // tvShowTime is the round's clock, which has counted two ticks after 2.5 s.
        assertEquals("2 ″", text(detail, R.id.tvShowTime));

        click(detail.findViewById(R.id.llAnswer));
        assertEquals("抢答结束", ShadowToast.getTextOfLatestToast());
        assertEquals("开始抢答", text(detail, R.id.tvStartAnswer));
        // The second 结束抢答 reply belongs to this round, since the first one came when the screen
        // opened.
        waitForReplies("结束抢答", 2);
        // Ending the round keeps its answers on screen.
        waitForList(detail, "李小红", "B", "陈小雨", "D");
        // Once the round is ended, the service refuses a further answer.
        assertTrue(studentAnswers(701, 70101, "A").contains("抢答未开始"));
    }

    @Test
    public void aNewRoundStartsWithoutTheLastRoundsAnswers() throws Exception {
        ClassDetailActivity detail = openClassOne();
        click(detail.findViewById(R.id.llAnswer));
        waitForReplies("开始抢答", 1);
        studentAnswers(701, 70101, "A");
        click(detail.findViewById(R.id.llAnswer));
        waitForReplies("结束抢答", 2);
        waitForList(detail, "王小明", "A");

        click(detail.findViewById(R.id.llAnswer));
        // Refreshing the new round finds no answers, so the previous round's answer is not carried
        // over.
        waitForReplies("开始抢答", 2);
        click(detail.findViewById(R.id.btnRefresh));
        waitForToast("暂无学生抢答");
    }

    @Test
    public void aRandomPickShowsOneStudentOfTheClass() throws Exception {
        ClassDetailActivity detail = openClassOne();
        click(detail.findViewById(R.id.llRandom));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A pick shows exactly one row, and that row is one of the class's four names.
                return texts(detail.findViewById(R.id.listView)).size() == 1;
            }
        });
        assertTrue(Arrays.asList("王小明", "李小红", "赵小刚", "陈小雨")
                .contains(texts(detail.findViewById(R.id.listView)).get(0)));
    }

    @Test
    public void theTimerCountsSecondsUntilStopped() throws Exception {
        ClassDetailActivity detail = openClassOne();
        click(detail.findViewById(R.id.llTimer));
        assertEquals("计时开始", ShadowToast.getTextOfLatestToast());
        assertEquals("停止", text(detail, R.id.tvStartTimer));
        seconds(3);
        assertEquals("3 ″", text(detail, R.id.tvShowTime2));
        // The answer list is hidden while the count-up timer runs.
        assertEquals(View.GONE, detail.findViewById(R.id.listView).getVisibility());
        click(detail.findViewById(R.id.llTimer));
        assertEquals("计时结束", ShadowToast.getTextOfLatestToast());
        // After stopping, two more seconds pass and the shown time stays at 3.
        seconds(2);
        assertEquals("3 ″", text(detail, R.id.tvShowTime2));
    }

    /** Types the text into the countdown dialog and taps its 开始 button. */
    static AlertDialog enterCountdown(String seconds) {
        // All three entries in the countdown test go through the same dialog, which stays open
        // when an entry is refused.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText(seconds);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return dialog;
    }

    /**
     * Returns the first EditText found depth-first. Unlike find in QuestionBankTest, this search
     * does not skip hidden views.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCountdownRefusesWhatIsNoNumberAndCountsDownToZero() throws Exception {
        ClassDetailActivity detail = openClassOne();
        click(detail.findViewById(R.id.llTimerDown));
        // An entry with non-digit text is refused with 请输入数字, and the dialog stays open.
        AlertDialog dialog = enterCountdown("3秒");
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // 86401 is refused as too large, and the countdown does not start.
        enterCountdown("86401");
        assertEquals("输入的数字过大", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("开始", text(detail, R.id.tvStartTimerDown));

        enterCountdown("3");
        assertEquals("倒计时开始", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("停止", text(detail, R.id.tvStartTimerDown));
        // At 1.5 s the countdown still shows 3. By 5 s it shows 0, has ended with its toast, and
        // its button reads 开始 again.
        seconds(1);
        assertEquals("3 ″", text(detail, R.id.tvShowTime2));
        seconds(3);
        assertEquals("0 ″", text(detail, R.id.tvShowTime2));
        assertEquals("倒计时结束", ShadowToast.getTextOfLatestToast());
        assertEquals("开始", text(detail, R.id.tvStartTimerDown));
    }

    @Test
    public void toolsRefuseToRunTogetherAndRefreshNeedsARound() throws Exception {
        ClassDetailActivity detail = openClassOne();
        // Refresh needs an open round.
        click(detail.findViewById(R.id.btnRefresh));
        assertEquals("请先开启抢答", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.llTimer));
        for (int id : new int[] {R.id.llRandom, R.id.llAnswer, R.id.llTimerDown}) {
            // The toasts are cleared before each tap, so each assertion sees the toast from that
            // tap only.
            ShadowToast.reset();
            click(detail.findViewById(id));
            assertEquals("请先停止其他计时", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("开始抢答", text(detail, R.id.tvStartAnswer));
        // The refused tools changed nothing: no round started, and no countdown dialog appeared.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aRandomPickInAClassWithNoStudentsIsRefused() throws Exception {
        // Class 七年级3班 has no students, so a random pick is refused.
        ClassDetailActivity detail = SelectClassActivityTest.openClass("七年级3班", 0);
        click(detail.findViewById(R.id.llRandom));
        assertEquals("该班级暂无学生", ShadowToast.getTextOfLatestToast());
    }
}
