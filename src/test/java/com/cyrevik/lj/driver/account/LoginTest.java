/*
 * Logs drivers in through the login screen against the stub server and checks which screen each
 * server answer leads to. The approved case also checks the cached account and password and the
 * driver id that DriverInfoManager holds. The other test covers empty fields, a wrong password, an
 * unfinished registration and a rejected one.
 */
package com.cyrevik.lj.driver.account;

import static com.cyrevik.lj.driver.TestSupport.logIn;
import static com.cyrevik.lj.driver.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.view.register.RegisterApproveInfoActivity;
import com.cyrevik.lj.driver.view.register.RegisterCommitActivity;
import com.lg.common.libary.cache.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/** Job 2: log in, and where each of the server's answers sends the driver. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void approvedDriverLogsInToMainAndTheLoginIsCached() throws Exception {
        TestSupport.stub(server, "/stub/driver", "mobile", "13900001111", "password", "pass88", "name", "李师傅");

        // The mobile is typed with surrounding spaces, yet the cached name below has none, so the
        // login trims it.
        Activity main = next(logIn(" 13900001111 ", "pass88"));

        assertTrue(main instanceof MainActivity);
        assertEquals("13900001111", ACache.get(main).getAsString("userName"));
        assertEquals("pass88", ACache.get(main).getAsString("pwd"));
        assertTrue(DriverInfoManager.getInstance().getDriverInfo().isLogin());
        synchronized (server.store) {
            assertEquals(server.store.byMobile("13900001111").id,
                    (long) DriverInfoManager.getInstance().getDriverInfo().getDriverId());
        }
    }

    @Test
    public void emptyFieldsWrongPasswordUnfinishedAndRefusedRegistrations() throws Exception {
        // The empty-field checks toast at once with no looper wait, and the blank password is a
        // single space.
        logIn("", "x");
        assertEquals("请输入账号.", TestSupport.lastToast());
        logIn("13900002222", " ");
        assertEquals("请输入密码.", TestSupport.lastToast());

        TestSupport.stub(server, "/stub/driver", "mobile", "13900002222", "password", "pass88");
        logIn("13900002222", "pass99");
        assertTrue(TestSupport.idleUntil(() -> "密码错误".equals(TestSupport.lastToast())));

        // Stage 3, a missing photo, sends the driver to the approval-info screen, and the driver
        // id is still stored.
        Store.Driver photoMissing = driverAt("13900003333", "pass88", 3);
        assertTrue(next(logIn("13900003333", "pass88")) instanceof RegisterApproveInfoActivity);
        assertEquals(photoMissing.id, (long) DriverInfoManager.getInstance().getDriverInfo().getDriverId());

        // A rejected driver's reason is shown on the commit screen after a fixed prefix.
        driverAt("13900004444", "pass88", Store.REJECTED).rejectReason = "驾驶证照片不清晰";
        Activity status = next(logIn("13900004444", "pass88"));
        assertTrue(status instanceof RegisterCommitActivity);
        assertEquals("资料审核未通过：驾驶证照片不清晰", text(status, R.id.reg_commit_tv));
    }
}
