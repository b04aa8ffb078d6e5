/*
 * Runs the app's start path. The splash reads the cached phone and password from ACache, the
 * "First" flag in the "config" preferences and the "isLogin" entry, then opens the guide, the
 * login screen or the main screen. start caches credentials and returns whatever the splash
 * starts, and tests that must skip the guide first set First to false. Checks cover the selected
 * tab, the cached login flag, the prefilled fields and the device key the server keeps for the
 * driver.
 */
package com.cyrevik.lj.driver.account;

import static com.cyrevik.lj.driver.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.RadioGroup;

import com.avos.avoscloud.AVInstallation;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.LoginAcitivity;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.activity.SplashActivity;
import com.cyrevik.lj.driver.activity.StartActivity;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.lg.common.libary.cache.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the splash, the first-run guide and the auto-login from the cached phone and password. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AccountTestBase {

    /**
     * With a null mobile nothing is cached, and the password is only written together with a
     * mobile.
     */
    private static Activity start(String mobile, String password) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (mobile != null) {
            ACache.get(app).put("userName", mobile);
            ACache.get(app).put("pwd", password);
        }
        // setup runs the splash through resume, and next returns the activity it started.
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void cachedLoginOpensMainOnTheOrderTabWithTheDriversDetails() throws Exception {
        // The name is seeded so that the details loaded after login can be checked.
        TestSupport.stub(server, "/stub/driver", "mobile", "13800001111", "password", "abc123", "name", "王师傅");
        // First set to false skips the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putBoolean("First", false).commit();

        Activity main = start("13800001111", "abc123");

        assertTrue(main instanceof MainActivity);
        assertEquals(R.id.menu_order, ((RadioGroup) main.findViewById(R.id.navigation)).getCheckedRadioButtonId());
        // The driver details arrive asynchronously, so idleUntil runs the looper until the name
        // appears.
        assertTrue("details from /app/111", TestSupport.idleUntil(() -> "王师傅".equals(DriverInfoManager.getInstance().getDriverInfo().getName())));
        // Auto-login stores isLogin as "1"; the logout test seeds "0" instead.
        assertEquals("1", ACache.get(main).getAsString("isLogin"));
        synchronized (server.store) {
            // The login sends the installation id, which the server stores as the driver's
            // deviceKey.
            assertEquals(AVInstallation.getCurrentInstallation().getInstallationId(), server.store.byMobile("13800001111").deviceKey);
        }
    }

    @Test
    public void guideOnlyOnFirstStartThenLoginWithoutOrWithARefusedCachedPassword() throws Exception {
        // First is never set here, so the first start shows the guide; the second start shows the
        // login, so the guide clears the flag itself.
        assertTrue(start(null, null) instanceof StartActivity);

        Activity login = start(null, null);
        assertTrue(login instanceof LoginAcitivity);

        TestSupport.stub(server, "/stub/driver", "mobile", "13800002222", "password", "abc123");
        // The server refuses the cached old password, so the login screen opens with both cached
        // values filled in.
        login = start("13800002222", "old999");
        assertTrue(login instanceof LoginAcitivity);
        assertEquals("13800002222", text(login, R.id.login_phone_number));
        assertEquals("old999", text(login, R.id.login_pwd));
    }

    /** After a logout the start opens the login screen and leaves; logged in there, the next start logs in by itself. */
    @Test
    public void afterALogoutTheLoginScreenThenAutoLoginAgain() throws Exception {
        TestSupport.stub(server, "/stub/driver", "mobile", "13800003333", "password", "abc123");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("First", false).commit();
        ACache.get(app).put("userName", "13800003333");
        ACache.get(app).put("pwd", "abc123");
        // isLogin "0" marks a logout; the splash then opens the login even though credentials are
        // cached.
        ACache.get(app).put("isLogin", "0");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity login = next(splash);
        assertTrue(login instanceof LoginAcitivity);
        assertTrue(splash.isFinishing());

        // Logging in here sets isLogin again, so the start at 284 logs in by itself.
        login.findViewById(R.id.button_login).performClick();
        assertTrue(next(login) instanceof MainActivity);
        assertTrue(start("13800003333", "abc123") instanceof MainActivity);
    }
}
