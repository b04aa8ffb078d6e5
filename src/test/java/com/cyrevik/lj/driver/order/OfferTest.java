/*
 * Covers orders pushed to a logged-in, on-duty driver. /stub/order makes an offer that the app
 * shows on the accept screen and as a notification. Tapping grab assigns the order on the server
 * and steers the main screen to the order tab and to the sub-tab for the order's type. Other tests
 * check that an offer taken by another driver, or cancelled, drops from the stored message list,
 * and that a login elsewhere raises a dialog leading to the login screen. A last test checks that
 * the accept screen opens empty when no driver is in memory.
 */
package com.cyrevik.lj.driver.order;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.lastToast;
import static com.cyrevik.lj.driver.TestSupport.stub;
import static com.cyrevik.lj.driver.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.AcceptOrderActivity;
import com.cyrevik.lj.driver.activity.LoginAcitivity;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.fragment.OrderFragment;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.msg.MsgManagers;
import com.cyrevik.lj.driver.widget.dialog.HintDialog;
import com.lg.common.libary.cache.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.Store;

/** Job 11: an order offered by push is stored, notified, listed and grabbed; withdrawn offers leave. */
@RunWith(RobolectricTestRunner.class)
public class OfferTest extends ServerBase {
    private static final String MOBILE = "13800001101";
    private Activity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.setPosition(22.5405, 113.9345);
        // Logs in on duty and gives the server the same position set on the device; the orders
        // below start within about a hundred metres of it.
        main = TestSupport.login(server, MOBILE, "123456", "duty", "1", "lat", "22.5405", "lng", "113.9345");
    }

    /** A customer's order near the driver; returns its id. */
    private int order(String startPlace, String... type) throws Exception {
        // Type defaults to "1" when none is given; the id is cut from the reply JSON with a regex.
        String reply = stub(server, "/stub/order", "startPlace", startPlace, "startLat", "22.5412", "startLng",
                "113.9351", "endPlace", "深圳北站", "customerName", "王先生", "orderType", type.length > 0 ? type[0] : "1");
        return Integer.parseInt(reply.replaceAll(".*\"orderId\":(\\d+).*", "$1"));
    }

    /** Waits for the app to start the given screen (skipping others) and opens it. */
    private Activity opened(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        // Each poll pops the next started intent, so screens of other classes are consumed and
        // skipped until one of the wanted class appears; the captured intent then builds that
        // activity.
        assertTrue(idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName())));
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    private String banner() {
        View set = main.findViewById(R.id.acp_order_set);
        // Empty while the banner container is hidden, so a wait on its text fails until the banner
        // shows.
        return set.getVisibility() == View.VISIBLE ? ((TextView) main.findViewById(R.id.tv_fail)).getText().toString() : "";
    }

    @Test
    public void offerIsStoredNotifiedListedAndGrabbed() throws Exception {
        int id = order("科技园地铁站A口", "4");
        Activity accept = opened(AcceptOrderActivity.class);
        List<String> page = texts(accept.getWindow().getDecorView());
        // The type label is matched with its trailing space as rendered.
        assertTrue(page.containsAll(List.of("科技园地铁站A口", "深圳北站", "商务代驾 ")));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notice = shadowOf(nm).getNotification(556669);
        assertEquals("您有新的【商务代驾】订单", notice.tickerText.toString());
        assertEquals(AcceptOrderActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());

        // Moving to the mine tab first lets the test prove that a grab brings the main screen back
        // to the order tab.
        main.findViewById(R.id.menu_mine).performClick();
        accept.findViewById(R.id.btn_acp_order).performClick();
        assertTrue(accept.isFinishing());
        assertTrue(idleUntil(() -> "抢单成功".equals(lastToast())));
        assertEquals("com.cyrevik.lj.driver.view.order.OrderDetailsActivity",
                shadowOf(accept).getNextStartedActivity().getComponent().getClassName());
        assertTrue(idleUntil(() -> banner().equals("抢单成功,请点击前往查看")));
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.menu_order)).isChecked());
        // a business order (type 4) moves the order list to its out-of-town sub-tab
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        Store.Order o = order(id);
        // The server's copy now has status 1 and this driver's id.
        assertEquals(1, o.status);
        assertEquals(server.store.byMobile(MOBILE).id, o.driverId);
    }

    /** Grabbed while the order tab shows: the sub-tab switched to is reloaded and lists the order. */
    @Test
    public void grabOnTheOrderTabListsTheOrderInItsSubTab() throws Exception {
        order("科技园地铁站A口", "4");
        opened(AcceptOrderActivity.class).findViewById(R.id.btn_acp_order).performClick();
        // Here the main screen stays on the order tab, so the out-of-city list must reload by
        // itself to show the grabbed order.
        OrderFragment orders = (OrderFragment) ((MainActivity) main).mLastFragment;
        assertTrue(idleUntil(() -> TestSupport.rows(orders.mOrderDataFragmentOutCity.mXListView) == 1));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void offerTakenByAnotherOrCancelledLeavesTheList() throws Exception {
        // A second driver is created; its id is cut from the reply and used to take one offer from
        // under this driver.
        String other = stub(server, "/stub/driver", "mobile", "13800001102", "password", "123456", "name", "李四");
        String otherId = other.replaceAll(".*\"driverId\":(\\d+).*", "$1");
        int taken = order("科技园地铁站A口");
        int cancelled = order("海岸城");
        // Both offers must first be in the stored message list; a fresh MsgManagers reads it on
        // each poll.
        assertTrue(idleUntil(() -> {
            java.util.List<?> list = new MsgManagers().getMsgList();
            return list != null && list.size() == 2;
        }));

        // Once another driver takes the order, that offer leaves the list and the accept screen
        // shows only the other one.
        stub(server, "/app/358", "orderId", String.valueOf(taken), "driverId", otherId);
        assertTrue(idleUntil(() -> new MsgManagers().getMsgList().size() == 1));
        Activity accept = opened(AcceptOrderActivity.class);
        assertFalse(texts(accept.getWindow().getDecorView()).contains("科技园地铁站A口"));
        assertTrue(texts(accept.getWindow().getDecorView()).contains("海岸城"));

        // Cancelled before the driver's tap reaches the server: the grab fails with the server's word.
        stub(server, "/stub/cancel", "orderId", String.valueOf(cancelled));
        accept.findViewById(R.id.btn_acp_order).performClick();
        assertTrue(idleUntil(() -> banner().equals("订单已取消")));
        assertEquals("订单已取消", lastToast());
        assertTrue(idleUntil(() -> new MsgManagers().getMsgList().isEmpty()));
        // The cancel left status -1 on the server, and the failed grab did not change it.
        assertEquals(-1, order(cancelled).status);
    }

    @Test
    public void loginFromAnotherDeviceShowsTheDialogAndLeadsToLogin() throws Exception {
        // Logging in through /app/105 for the same mobile with another device key makes this
        // device show the dialog.
        stub(server, "/app/105", "mobile", MOBILE, "password", "123456", "deviceKey", "another-device");
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HintDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.mTvDialogHint.getText().toString().matches("您的账号于.*在其他设备上登陆。.*"));
        assertEquals("确认", dialog.mTvDialogLeft.getText().toString());
        dialog.mTvDialogLeft.performClick();
        opened(LoginAcitivity.class);
        // Confirming the dialog leaves the cached login flag at "0".
        assertEquals("0", ACache.get(main).getAsString("isLogin"));
    }

    /** The notification tapped after the process restarted: no driver in memory, so the screen opens empty. */
    @Test
    public void offerScreenWithNoDriverInMemoryOpensEmpty() {
        // Null driver info stands for a restarted process; the pager must then have no pages.
        DriverInfoManager.getInstance().setDriverInfo(null);
        AcceptOrderActivity accept = Robolectric.buildActivity(AcceptOrderActivity.class).setup().get();
        assertEquals(0, accept.vPager.getAdapter().getCount());
    }
}
