/*
 * Opens every screen of the paper block inside one test and checks that each one survives its
 * first replies. The logged-in screen first fires each screen's own launcher, and Robolectric
 * records those launches as intents instead of starting them. The test then drains the recorded
 * intents and adds hand-built intents for screens that have no launcher. Each intent is then built
 * into a live activity, and the main looper is pumped for a short stretch of real time. The
 * fixture objects built at the top are shared by all launchers, so one paper, group, student,
 * item, subject and phase feed every screen.
 */
package com.renletix.xixuetang.paper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renletix.xixuetang.AppTest;
import com.renletix.xixuetang.model.GroupInfo;
import com.renletix.xixuetang.model.JywSearchCondition;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.PaperItem;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.model.SubGroupInfo;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.model.tiku.TiKuSearchCondition;
import com.renletix.xixuetang.ui.paper.GroupErrorActivity;
import com.renletix.xixuetang.ui.paper.PaperActivity;
import com.renletix.xixuetang.ui.paper.PaperDetailActivity;
import com.renletix.xixuetang.ui.paper.PaperGroupStuListActivity;
import com.renletix.xixuetang.ui.paper.PaperMarkActivity;
import com.renletix.xixuetang.ui.paper.PaperMarkListActivity;
import com.renletix.xixuetang.ui.paper.PaperStuListActivity;
import com.renletix.xixuetang.ui.paper.SchoolSharePaperListActivity;
import com.renletix.xixuetang.ui.paper.ScoreDetaileActivity;
import com.renletix.xixuetang.ui.paper.ScoreDetaileListActivity;
import com.renletix.xixuetang.ui.paper.SubGroupActivity;
import com.renletix.xixuetang.ui.paper.add.PaperAdd1Activity;
import com.renletix.xixuetang.ui.paper.add.PaperAdd2Activity;
import com.renletix.xixuetang.ui.paper.add.PaperAdd3Activity;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.ui.paper.add.PaperModifyAnswerActivity;
import com.renletix.xixuetang.ui.paper.add.PaperUnReleaseActivity;
import com.renletix.xixuetang.ui.paper.add.SelectGroupActivity;
import com.renletix.xixuetang.ui.paper.add.SelectStuActivity;
import com.renletix.xixuetang.ui.paper.add.SelectTeacherGroupActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywCartActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywEditionActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywNodeActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywQuestionActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywQuestionDetailActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywRelativeActivity;
import com.renletix.xixuetang.ui.paper.jyw.JywSubjectActivity;
import com.renletix.xixuetang.ui.paper.question.FormPaperActivity;
import com.renletix.xixuetang.ui.paper.question.QuestionPaperActivity;
import com.renletix.xixuetang.ui.paper.question.SelectGradeActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuCartActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuEditionActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuNodeActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuQuestionActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuQuestionDetailActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuRelativeActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuSubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Every screen of the paper block opens, with what its launcher hands it, and lives through its first replies. */
@RunWith(RobolectricTestRunner.class)
public class PaperScreensTest extends AppTest {

    @Test
    public void everyScreenOfThePaperBlockOpens() throws Exception {
        // The logged-in screen is the context for every launcher below, and its shadow collects
        // the intents they start.
        Activity app = login();
        // One paper with a single group, plus one subgroup, student and item, is enough for every
        // screen that takes a paper, student or item.
        PaperInfo paper = new PaperInfo();
        paper.setId(1);
        paper.setName("七年级数学第一单元测试");
        GroupInfo group = new GroupInfo();
        group.setGroupId(11);
        group.setGroupName("七年级1班");
        paper.setGroupList(new ArrayList<>(Arrays.asList(group)));
        SubGroupInfo subGroup = new SubGroupInfo();
        subGroup.setId(1);
        subGroup.setName("第一小组");
        PaperUser user = new PaperUser();
        user.setStuId(1);
        user.setStuName("王小明");
        PaperItem item = new PaperItem();
        item.setQuestionNumber(1);
        item.setQuestionItemNumber(1);
        Subject subject = new Subject("SX", "数学");
        subject.setId(2);
        Pharse pharse = new Pharse();
        pharse.setId(2);
        pharse.setName("初中");
        // Both search conditions carry the same subject, and only the question-bank condition also
        // carries the phase.
        TiKuSearchCondition tiku = new TiKuSearchCondition();
        tiku.setPharse(pharse);
        tiku.setSubject(subject);
        JywSearchCondition jyw = new JywSearchCondition();
        jyw.setSubject(subject);

        // Under Robolectric each launcher only records its intent on the shadow of app, so no
        // screen is created until the loop further down.
        PaperActivity.actionStart(app);
        PaperDetailActivity.actionStart(app, 1, paper.getName());
        SchoolSharePaperListActivity.actionStart(app);
        PaperStuListActivity.actionStart(app, paper);
        PaperGroupStuListActivity.actionStart(app, paper, subGroup);
        ScoreDetaileActivity.actionStart(app, paper, user);
        PaperMarkActivity.actionStart(app, paper, user, item);
        // Passing the same student and item twice gives the marking list more than one entry to
        // show.
        PaperMarkListActivity.actionStart(app, paper, Arrays.asList(user, user), Arrays.asList(item, item));
        SubGroupActivity.actionStart(app, paper);
        GroupErrorActivity.actionStart(app, paper, subGroup);
        PaperEditActivity.actionStart(app, 1);
        PaperModifyAnswerActivity.actionStart(app, 1);
        SelectGradeActivity.actionStart(app);
        TiKuSubjectActivity.actionStart(app);
        TiKuCartActivity.actionStart(app, pharse, subject);
        TiKuNodeActivity.actionStart(app, pharse, subject);
        TiKuRelativeActivity.actionStart(app, pharse, subject, "1");
        TiKuQuestionActivity.actionStart(app, tiku);
        TiKuQuestionDetailActivity.actionStart(app, pharse, subject, "1");
        JywSubjectActivity.actionStart(app);
        JywCartActivity.actionStart(app, subject);
        JywNodeActivity.actionStart(app, subject);
        JywRelativeActivity.actionStart(app, subject, "1");
        JywQuestionActivity.actionStart(app, jyw);
        JywQuestionDetailActivity.actionStart(app, subject, "1");
        QuestionPaperActivity.actionStartItem(app, 1, "1");
        List<Intent> intents = new ArrayList<>();
        Intent started;
        // Each call removes one recorded intent and returns null once none are left, so the list
        // ends up in launch order.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            intents.add(started);
        }
        // These screens get a plain intent carrying the same two extras: an empty "choosed" list
        // and the grade code "7". QuestionPaperActivity appears here as well as behind
        // actionStartItem, so it is opened twice with different extras.
        for (Class<? extends Activity> plain : Arrays.asList(PaperUnReleaseActivity.class, PaperAdd1Activity.class,
                PaperAdd2Activity.class, PaperAdd3Activity.class, SelectGroupActivity.class, SelectStuActivity.class,
                SelectTeacherGroupActivity.class, QuestionPaperActivity.class, FormPaperActivity.class)) {
            intents.add(new Intent(app, plain).putExtra("choosed", new ArrayList<>()).putExtra("gradeCode", "7"));
        }
        // The edition screen of the question bank reads the subject under "bundle" and the phase
        // under its own constant key.
        Intent edition = new Intent(app, TiKuEditionActivity.class).putExtra("bundle", subject);
        intents.add(edition.putExtra(com.renletix.xixuetang.uitls.ConstantsUtil.BUNDLE_PHARSE, pharse));
        intents.add(new Intent(app, JywEditionActivity.class).putExtra("bundle", subject));
        // The score list gets the paper and a two-entry student list under the keys it reads.
        intents.add(new Intent(app, ScoreDetaileListActivity.class).putExtra("paperInfo", paper)
                .putExtra("listInfo", new ArrayList<>(Arrays.asList(user, user))));

        for (Intent intent : intents) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the screen through create, start, resume and visible before the looper
            // runs.
            Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
            // For about 200 ms of wall-clock time, the main looper is drained every 20 ms. Replies
            // that arrive from other threads are posted to the main thread, so without this loop
            // the assertion would run before the screen handled them.
            long until = System.currentTimeMillis() + 200;
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // A screen passes if its window is shown or it has not been destroyed, so a screen
            // that only calls finish() still passes.
            assertTrue(screen.getSimpleName(), opened.getWindow().getDecorView().isShown() || !opened.isDestroyed());
        }
    }
}
