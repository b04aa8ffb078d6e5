/*
 * Drives the logged-in main screen through its five bottom tabs twice and checks that each tab
 * returns the very fragment instance it showed the first time. It then presses back three times.
 * The first press arms an exit warning. After 2.1 seconds of main-looper time that warning has
 * lapsed, so the second press only warns again and the driver stays on duty. The third, quick
 * press finishes the activity, and the server's duty flag drops to 0. The test ends by idling past
 * the reset once more so no armed state leaks into the next test.
 */
package com.cyrevik.lj.driver.order;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.fragment.MapFragment;
import com.cyrevik.lj.driver.fragment.MeFragment;
import com.cyrevik.lj.driver.fragment.OrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 8: the main tabs keep their fragments; a quick second back press goes off duty and closes. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends ServerBase {
    /**
     * Mobile used both to log in and to read this driver's duty flag from the stub server through
     * duty().
     */
    private static final String MOBILE = "13800000801";

    @Before
    public void setUp() throws Exception {
        TestSupport.setPosition(22.5405, 113.9345);
    }

    @Test
    public void tabsKeepTheirFragmentsAndDoubleBackGoesOffDutyAndCloses() throws Exception {
        MainActivity main = (MainActivity) TestSupport.login(server, MOBILE, "123456", "duty", "1");
        int[] tabs = {R.id.menu_order, R.id.menu_near, R.id.menu_rainbow, R.id.menu_shadow, R.id.menu_mine};
        Fragment[] shown = new Fragment[tabs.length];
        // Round 0 records the fragment each tab shows; round 1 clicks every tab again and
        // assertSame proves each one reused that instance instead of building a new one.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                TestSupport.idleUntil(() -> true);
                if (round == 0) {
                    shown[i] = main.mLastFragment;
                }
                assertSame(shown[i], main.mLastFragment);
                assertTrue(main.mLastFragment.isVisible());
            }
        }
        assertTrue(shown[0] instanceof OrderFragment);
        assertTrue(shown[1] instanceof MapFragment);
        assertNotNull(shown[2]);
        assertNotNull(shown[3]);
        assertTrue(shown[4] instanceof MeFragment);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次后退键退出程序", lastToast());
        // Two seconds later a press only warns again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Toasts are cleared so the next lastToast check can only pass if the second press raised
        // a fresh warning.
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次后退键退出程序", lastToast());
        assertFalse(main.isFinishing());
        assertEquals(1, duty(MOBILE));

        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        // Going off duty reaches the server asynchronously, so the flag is polled until it reads
        // 0.
        assertTrue(idleUntil(() -> duty(MOBILE) == 0));
        // Let the two-second reset run so the next test starts unarmed.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }
}
