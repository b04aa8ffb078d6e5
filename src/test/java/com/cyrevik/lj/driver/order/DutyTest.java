/*
 * Checks that the order tab's duty label follows the stub server and that a tap flips duty on the
 * server. setUp logs in a driver the server has on duty (duty 1) and waits for the label to read
 * 上班. Each tap waits for the toast the server's answer brings before checking the label and
 * duty(). An unreachable server must leave both unchanged.
 */
package com.cyrevik.lj.driver.order;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the order tab's duty label follows the server, and a tap flips it there. */
@RunWith(RobolectricTestRunner.class)
public class DutyTest extends ServerBase {
    private static final String MOBILE = "13800000901";
    private TextView label;

    @Before
    public void setUp() throws Exception {
        TestSupport.setPosition(22.5405, 113.9345);
        Activity main = TestSupport.login(server, MOBILE, "123456", "duty", "1");
        label = main.findViewById(R.id.order_workingstate);
        // Waits until the label shows the server's on-duty state before any test taps it.
        assertTrue(idleUntil(() -> label.getText().toString().equals("上班")));
    }

    @Test
    public void tapFlipsDutyOnTheServer() {
        label.performClick();
        assertTrue(idleUntil(() -> "已下班".equals(lastToast())));
        assertEquals("下班", label.getText().toString());
        // The first tap takes the server from 1 to 0, and the second brings it back to 1.
        assertEquals(0, duty(MOBILE));

        label.performClick();
        assertTrue(idleUntil(() -> "已上班".equals(lastToast())));
        assertEquals("上班", label.getText().toString());
        assertEquals(1, duty(MOBILE));
    }

    @Test
    public void unreachableServerToastsAndKeepsTheLabel() {
        server.stop();
        // Clearing earlier toasts means lastToast() can only match one raised by this tap.
        ShadowToast.reset();
        label.performClick();
        assertTrue(idleUntil(() -> "网络连接失败，请检查网络".equals(lastToast())));
        // The failed request leaves the label on 上班 and the server's duty at 1.
        assertEquals("上班", label.getText().toString());
        assertEquals(1, duty(MOBILE));
    }
}
