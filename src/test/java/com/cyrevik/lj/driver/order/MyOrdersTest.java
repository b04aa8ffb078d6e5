/*
 * Exercises the order tab's three sub-lists against the stub server. Helpers create orders through
 * stub endpoints, move them along status paths, and leave and re-enter the tab so its lists
 * reload. setUp logs in, reads the driver's server id under the store lock, and waits for the
 * empty-list text. Tests check paging by ten with a load-more footer, the status text on each row,
 * and which screen a tap opens with which orderId. They also check that a recreated activity keeps
 * each sub-list's rows, and that failed or list-less page loads leave the existing rows in place.
 */
package com.cyrevik.lj.driver.order;

import static com.cyrevik.lj.driver.TestSupport.footer;
import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.rows;
import static com.cyrevik.lj.driver.TestSupport.stub;
import static com.cyrevik.lj.driver.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.fragment.OrderFragment;
import com.cyrevik.lj.driver.fragment.order.OrderDataFragment;
import com.cyrevik.lj.driver.utils.DesUtil;
import com.lg.common.libary.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 10: my orders in three sub-tabs from /app/365, ten a page, each row's status; a tap routes by status and type. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends ServerBase {
    private MainActivity main;
    /**
     * Read once in setUp and passed to every stub call that acts for this driver.
     */
    private String driverId;

    @Before
    public void setUp() throws Exception {
        TestSupport.setPosition(22.5405, 113.9345);
        main = (MainActivity) TestSupport.login(server, "13800001001", "123456");
        // The store is shared with the server thread, so reads take its lock.
        synchronized (server.store) {
            driverId = String.valueOf(server.store.byMobile("13800001001").id);
        }
        // Waits until the first, empty load has drawn its no-orders text before any test adds
        // orders.
        assertTrue(idleUntil(() -> texts(main.getWindow().getDecorView()).contains("没有订单数据")));
    }

    /** A customer's order the driver took, then moved along the given app paths; returns its id. */
    private String taken(String type, String... paths) throws Exception {
        // The reply's orderId is cut out of the raw JSON text with a regex; /app/358 then assigns
        // the order to this driver before the given paths move it on.
        String id = stub(server, "/stub/order", "startPlace", "海岸城", "startLat", "22.517", "startLng", "113.936",
                "endPlace", "深圳北站", "customerName", "王先生", "orderType", type).replaceAll(".*\"orderId\":(\\d+).*", "$1");
        stub(server, "/app/358", "orderId", id, "driverId", driverId);
        return moved(id, paths);
    }

    /** The driver's own reported order (/app/352), metering; returns its id. */
    private String reported() throws Exception {
        // Unlike /stub/order, the /app/352 reply is decrypted with DesUtil before the same orderId
        // regex applies.
        return DesUtil.decrypt(stub(server, "/app/352", "driverId", driverId, "customerName", "赵先生", "customerMobile",
                "13900000001", "startPlace", "海岸城")).replaceAll(".*\"orderId\":(\\d+).*", "$1");
    }

    private String moved(String id, String... paths) throws Exception {
        for (String path : paths) {
            // Each path is called in the given order with the same fields, including a fixed
            // distanceKm of 3.5.
            stub(server, path, "orderId", id, "driverId", driverId, "distanceKm", "3.5");
        }
        return id;
    }

    /** Leaves the order tab and comes back, which builds the lists again from the server. */
    private OrderFragment reopened() {
        // Switching to the mine tab and back is what triggers the reload; the fragment returned is
        // whatever the order tab now shows.
        main.findViewById(R.id.menu_mine).performClick();
        main.findViewById(R.id.menu_order).performClick();
        return (OrderFragment) main.mLastFragment;
    }

    private List<String> statuses(XListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Positions 0 and count-1 are skipped as the list's header and footer rows, so only order
        // rows are returned; with 10 orders the adapter counts 12 and i runs from 1 to 10.
        for (int i = 1; i < adapter.getCount() - 1; i++) {
            out.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_order_state)).getText().toString());
        }
        return out;
    }

    /** Taps the row at the position (1 = first order) and returns the screen class it starts and the orderId. */
    private String tap(XListView list, int position) {
        // performItemClick fires the list's item listener with that row's view; the intent it
        // started is then read from the activity's shadow.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Result looks like "OrderDetailsActivity:42": the class name after its last dot, a colon,
        // and the orderId extra, or -1 if none was put.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + next.getIntExtra("orderId", -1);
    }

    @Test
    public void listsTenAPageLoadsMoreAndOpensTheTappedOrder() throws Exception {
        // Eleven orders in all: a cancelled one first, one moved through /app/359, then nine plain
        // taken ones. The list runs newest first, so page one holds ten and the oldest, cancelled
        // one spills onto page two.
        String first = taken("1");
        stub(server, "/stub/cancel", "orderId", first);
        taken("1", "/app/359");
        String last = "";
        for (int i = 0; i < 9; i++) {
            last = taken("1");
        }
        OrderDataFragment normal = reopened().mOrderDataFragmentNomal;
        assertTrue(idleUntil(() -> rows(normal.mXListView) == 10));
        List<String> shown = statuses(normal.mXListView);
        assertEquals("已接单", shown.get(0));
        assertEquals("司机到达出发地点", shown.get(9));

        // Footer offers more after a full first page; once the second page brings its single row,
        // the footer is gone.
        assertEquals("查看更多", footer(normal.mXListView).getText().toString());
        footer(normal.mXListView).performClick();
        assertTrue(idleUntil(() -> rows(normal.mXListView) == 11));
        assertEquals("用户取消", statuses(normal.mXListView).get(10));
        assertEquals(View.GONE, footer(normal.mXListView).getVisibility());

        // Position 1 is the newest order, the last of the nine.
        assertEquals("OrderDetailsActivity:" + last, tap(normal.mXListView, 1));
    }

    @Test
    public void tapRoutesByStatusAndType() throws Exception {
        // One order per sub-list shape: a system-cancelled type 1 order, a type 4 order moved
        // through four paths, and two reported orders, one left metering and one moved through
        // /app/353.
        String cancelled = taken("1");
        stub(server, "/stub/cancel", "orderId", cancelled, "by", "system");
        String paid = taken("4", "/app/359", "/app/360", "/app/361", "/app/362");
        String metering = reported(), priced = moved(reported(), "/app/353");
        OrderFragment orders = reopened();
        // Type 1 lands in the normal list, type 4 in out-of-city, and both reported orders in
        // in-city.
        assertTrue(idleUntil(() -> rows(orders.mOrderDataFragmentNomal.mXListView) == 1
                && rows(orders.mOrderDataFragmentOutCity.mXListView) == 1 && rows(orders.mOrderDataFragmentInCity.mXListView) == 2));
        assertEquals("自动撤单（系统取消）", statuses(orders.mOrderDataFragmentNomal.mXListView).get(0));
        assertEquals("CanceledOrderDetailsActivity:" + cancelled, tap(orders.mOrderDataFragmentNomal.mXListView, 1));

        main.findViewById(R.id.rboOutCity).performClick();
        assertEquals("待评价", statuses(orders.mOrderDataFragmentOutCity.mXListView).get(0));
        assertEquals("PayedOrderDetailsActivity:" + paid, tap(orders.mOrderDataFragmentOutCity.mXListView, 1));

        main.findViewById(R.id.rboIncity).performClick();
        XListView inCity = orders.mOrderDataFragmentInCity.mXListView;
        // In-city rows come newest first: the priced order, created second, precedes the metering
        // one.
        assertEquals(List.of("到达目的地", "司机出发"), statuses(inCity));
        // Reported orders route by state: the priced one to the report screen, the metering one
        // back to the meter screen.
        assertEquals("ReportOrderActivity:" + priced, tap(inCity, 1));
        assertEquals("ReportOrderGetPriceActivity:" + metering, tap(inCity, 2));
    }

    /** The main screen rebuilt by the system (a rotation) keeps each sub-tab's own orders. */
    @Test
    public void rebuiltMainScreenKeepsEachSubTabsOrders() throws Exception {
        taken("1");
        taken("4");
        // recreate() destroys and rebuilds the activity as a configuration change would.
        MainActivity rotated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        int[] rows = new int[3];
        // Rows are stored by each child's mCurrentTab index, so the order of fragments in the
        // manager does not matter; the type 1 order counts at index 0 and the type 4 order at
        // index 2.
        assertTrue(idleUntil(() -> {
            for (Fragment f : rotated.mLastFragment.getChildFragmentManager().getFragments()) {
                OrderDataFragment tab = (OrderDataFragment) f;
                rows[tab.mCurrentTab] = rows(tab.mXListView);
            }
            return rows[0] == 1 && rows[2] == 1;
        }));
        // Index 1 holds neither created order and must read 0.
        assertEquals(0, rows[1]);
    }

    @Test
    public void nextPagesThatFailOrComeEmptyAndLeavingTheTabKeepTheRows() throws Exception {
        // Twenty orders fill exactly two pages of ten.
        for (int i = 0; i < 20; i++) {
            taken("1");
        }
        OrderDataFragment normal = reopened().mOrderDataFragmentNomal;
        assertTrue(idleUntil(() -> rows(normal.mXListView) == 10));
        // the server can't be reached: the ten rows stay, and the next tap asks for that page again
        reachable(false);
        footer(normal.mXListView).performClick();
        assertTrue(idleUntil(() -> "查看更多".equals(footer(normal.mXListView).getText().toString())));
        reachable(true);
        assertTrue(normal.mXListView.isShown());
        footer(normal.mXListView).performClick();
        assertTrue(idleUntil(() -> rows(normal.mXListView) == 20));

        // leaving the tab and coming back shows the same twenty rows
        XListView before = normal.mXListView;
        reopened();
        // Reopening replaces the list view, so the wait compares against the old instance before
        // rows are counted in the new one.
        assertTrue(idleUntil(() -> normal.mXListView != before && normal.mXListView.getAdapter() != null));
        assertEquals(20, rows(normal.mXListView));

        // the driver is gone from the server: the next page comes without a list, which ends the list
        synchronized (server.store) {
            // Removing the driver makes the next page reply carry no list; the footer hiding while
            // the count stays at 20 shows such a reply ends paging without clearing rows.
            server.store.drivers.remove(Long.valueOf(driverId));
        }
        footer(normal.mXListView).performClick();
        assertTrue(idleUntil(() -> footer(normal.mXListView).getVisibility() == View.GONE));
        assertEquals(20, rows(normal.mXListView));
    }
}
