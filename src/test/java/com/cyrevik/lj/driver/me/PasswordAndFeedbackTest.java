/*
 * Drives the change-password screen and the feedback screen against the stub server.
 * passwordScreen() reaches the password form through the settings screen, change() fills its three
 * fields and submits, and password() reads what the server now stores. The refusals whose toast is
 * asserted without waiting come from local checks. A wrong old password only shows after the
 * server answers, so that case waits for its toast.
 */
package com.cyrevik.lj.driver.me;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.lastToast;
import static com.cyrevik.lj.driver.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.LoginAcitivity;
import com.cyrevik.lj.driver.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 26 (change password) and 27 (feedback to the operator). */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndFeedbackTest extends MeBase {

    private Activity passwordScreen() throws Exception {
        meTab("13800002601");
        // The me tab's settings row opens settings, whose settingLayout row opens the password
        // form.
        return open(open(main, R.id.rlSetting), R.id.settingLayout);
    }

    private static void change(Activity screen, String old, String one, String two) {
        type(screen, R.id.etOldPwd, old);
        type(screen, R.id.etNewPwdOne, one);
        type(screen, R.id.etNewPwdTwo, two);
        screen.findViewById(R.id.tvNext).performClick();
    }

    /**
     * Reads the stored password under the store's lock so the value is read in the same way as
     * other store access in these tests.
     */
    private String password() {
        synchronized (server.store) {
            return server.store.byMobile("13800002601").password;
        }
    }

    @Test
    public void changedPasswordLogsInAgain() throws Exception {
        Activity screen = passwordScreen();
        change(screen, "abc123", "xyz789", "xyz789");
        // A successful change leaves the form and starts the login screen.
        Activity login = TestSupport.next(screen);
        assertEquals(LoginAcitivity.class, login.getClass());
        assertEquals("修改密码成功,请重新登陆", lastToast());
        assertEquals("xyz789", password());
        type(login, R.id.login_phone_number, "13800002601");
        type(login, R.id.login_pwd, "xyz789");
        // Logging in with the new password reaches MainActivity, so the server really accepted the
        // change.
        assertEquals(MainActivity.class, open(login, R.id.button_login).getClass());
    }

    @Test
    public void passwordsTheChangeRefuses() throws Exception {
        Activity screen = passwordScreen();
        // Five characters fall below the six-to-32 range the toast names.
        change(screen, "abc12", "xyz789", "xyz789");
        assertEquals("原密码不能少于6位或多于32位！", lastToast());
        change(screen, "abc123", "xyz789", "xyz788");
        assertEquals("两次输入的密码不一致", lastToast());
        change(screen, "abc123", "xyz78", "xyz78");
        assertEquals("新密码不能少于6位或多于32位！", lastToast());
        // Every field here passes the local checks, so only the server can refuse the old
        // password.
        change(screen, "abc124", "xyz789", "xyz789");
        assertTrue(idleUntil(() -> "原密码错误".equals(lastToast())));
        // None of the refused attempts changed the server's password.
        assertEquals("abc123", password());
    }

    @Test
    public void feedbackReachesTheOperator() throws Exception {
        meTab("13800002701");
        Activity feedback = open(main, R.id.rlFeedback);
        // Content of only spaces counts as empty.
        type(feedback, R.id.etContent, "   ");
        feedback.findViewById(R.id.tvToolBarRight).performClick();
        assertEquals("请输入反馈内容", lastToast());
        // The trailing surrogate pair is refused as an emoji before anything is sent.
        type(feedback, R.id.etContent, "接单提示音太小\uD83D\uDE00");
        feedback.findViewById(R.id.tvToolBarRight).performClick();
        assertEquals("亲,请不要输入表情", lastToast());
        type(feedback, R.id.etContent, "接单提示音太小");
        feedback.findViewById(R.id.tvToolBarRight).performClick();
        assertTrue(idleUntil(feedback::isFinishing));
        assertEquals("谢谢您的宝贵意见", lastToast());
        synchronized (server.store) {
            assertEquals(1, server.store.feedback.size());
            // Each feedback entry holds the driver id, then the mobile, then the content.
            String[] sent = server.store.feedback.get(0);
            assertEquals("13800002701", sent[1]);
            assertEquals("接单提示音太小", sent[2]);
            assertEquals(String.valueOf(server.store.byMobile("13800002701").id), sent[0]);
        }
    }
}
