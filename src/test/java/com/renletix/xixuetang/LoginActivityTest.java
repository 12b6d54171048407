/*
 * Drives the real LoginActivity under Robolectric against the server that AppTest starts. A good
 * login must reach MainActivity and save cookies and profile; an empty user name must be refused
 * before sending; a wrong password must show the server's message and stay on the screen.
 */
package com.renletix.xixuetang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.uitls.PreferenceManager;
import com.renletix.xixuetang.uitls.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    @Test
    public void seededTeacherReachesMainScreenAndCookiesAreKept() throws Exception {
        // AppTest clears the xixuetang preferences before each test, so everything read below was
        // written by this login.
        MainActivity main = login("zhanglaoshi", "123456");
        assertTrue(texts(main.getWindow().getDecorView()).contains("习学堂教师"));
        // Both cookies are read through PreferenceManager with a String default, so they must have
        // been saved as strings.
        assertTrue(String.valueOf(PreferenceManager.get(ProjectApp.XXY_COOKIE_NAME, "")).startsWith("session="));
        assertTrue(String.valueOf(PreferenceManager.get(ProjectApp.XXJZ_COOKIE_NAME, "")).startsWith("session="));
        // These are the subject code, grade and user name the server returns for this account.
        assertEquals("SX", PreferenceUtil.getSubjectCode());
        assertEquals("7", PreferenceUtil.getGrade());
        assertEquals("zhanglaoshi", PreferenceUtil.getUserName());
    }

    @Test
    public void emptyUserNameIsRefusedAndNothingIsSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.login));
        // The check happens on the device: the toast appears at once, without waiting for a reply.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // No dialog and no new screen show that the login stopped before any request.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServiceMessageAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("zhanglaoshi");
        ((EditText) login.findViewById(R.id.password)).setText("000000");
        click(login.findViewById(R.id.login));
        // Waits for the server's reply, whose message is shown as the toast.
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // The login screen stays active after the failure.
        assertTrue(!login.isFinishing());
    }
}
