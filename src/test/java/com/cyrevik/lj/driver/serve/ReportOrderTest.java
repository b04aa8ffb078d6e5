/*
 * Follows a driver-reported order from the order tab's toolbar button through the customer input
 * screen, the meter screen and the report screen, comparing each step with the stub server's
 * stored order. meterScreen fills the name and mobile, optionally proving first that each empty
 * field is refused. It returns the meter screen, whose intent carries the new orderId. Metering
 * runs in RunningOrderService, driven by helpers that start it, move the device and wait for
 * samples in per-order trip preferences. Tests cover pricing and reporting, a refused start,
 * reopening a priced order, offline arrival under a decimal-comma locale, resuming after a
 * ten-minute gap, and arrival stopping a second service start.
 */
package com.cyrevik.lj.driver.serve;

import static com.cyrevik.lj.driver.TestSupport.clickForToast;
import static com.cyrevik.lj.driver.TestSupport.confirm;
import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.text;
import static com.cyrevik.lj.driver.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.activity.ReportOrderActivity;
import com.cyrevik.lj.driver.activity.ReportOrderGetPriceActivity;
import com.cyrevik.lj.driver.activity.ReportOrderInputMsgActivity;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.service.RunningOrderService;
import com.cyrevik.lj.driver.utils.DateUtil;
import com.lg.common.libary.cache.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import stub.server.Store;

public class ReportOrderTest extends ServeBase {

    /** Taps "报单" and waits for the toast. */
    private static void report(Activity input, String toast) {
        // The expected toast doubles as the failure message, so a failed wait names the toast that
        // never came.
        assertTrue(toast, clickForToast(input, R.id.btn_report, toast));
    }

    /** From the order tab's "报单" to the meter screen; with checks, first taps with the name, then the mobile empty. */
    private Activity meterScreen(boolean checks) throws Exception {
        main.findViewById(R.id.tvToolBarRight).performClick();
        Activity input = next();
        assertEquals(ReportOrderInputMsgActivity.class, input.getClass());
        if (checks) {
            // With both fields empty the name error comes first; once the name is typed, the
            // mobile error follows.
            report(input, "名称不能为空");
        }
        type(input, R.id.ed_name, "李女士");
        if (checks) {
            report(input, "手机号码不能为空");
        }
        type(input, R.id.ed_phone, "13700000007");
        // Both fields are filled, so this tap creates the order and starts the meter screen.
        input.findViewById(R.id.btn_report).performClick();
        Activity meter = next();
        assertEquals(ReportOrderGetPriceActivity.class, meter.getClass());
        return meter;
    }

    /** Job 14: customer data, the meter while the device moves, the price of the metered distance, the report. */
    @Test
    public void reportOwnOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity meter = meterScreen(true);
        int id = meter.getIntent().getIntExtra("orderId", -1);
        // The device's resolved address is the expected start, both on screen and as the order's
        // startPlace.
        String start = LocationManager.getInstance(app).getLocAddress();
        assertEquals(start, text(meter, R.id.tv_start_detail));
        Store.Order o = order(id);
        // The server stores the reported order with type 3 and the typed customer data.
        assertEquals(3, o.type);
        assertEquals("李女士 13700000007 " + start, o.customerName + " " + o.customerMobile + " " + o.startPlace);

        // meterTo takes the order's meter to 0.003 degrees east of the start, giving it a distance
        // to count.
        ServiceController<RunningOrderService> service = meterTo(id, LAT, LNG + 0.003);
        meter.findViewById(R.id.btn_get_price).performClick();
        confirm("是否到达目的地，结束计费？");
        Activity result = next();
        stopped(service);
        assertEquals(ReportOrderActivity.class, result.getClass());
        // Expected km uses the server's own distance function and the same #0.## pattern, so a
        // value such as 0.3086 becomes "0.31" on both sides of the comparison.
        String km = new DecimalFormat("#0.##").format(Store.km(LAT, LNG, LAT, LNG + 0.003));
        o = order(id);
        assertEquals(km, o.distanceKm);
        // Arrival leaves status 4; the report below moves it to 5.
        assertEquals(4, o.status);
        assertEquals(start, text(result, R.id.tv_start_detail));
        assertEquals(LocationManager.getInstance(app).getLocAddress(), text(result, R.id.tv_end_detail));
        assertEquals(km, text(result, R.id.tv_km));
        // Price is shown as ￥ followed by the double's text, so 39 shows as ￥39.0.
        assertEquals("￥" + o.price.doubleValue(), text(result, R.id.tv_money));

        report(result, "报单成功");
        assertEquals(MainActivity.class, next().getClass());
        assertEquals(5, order(id).status);
        // a second tap is refused: the server's message is the last word
        report(result, "订单状态已变更，请刷新后再试");
    }

    /** A driver the service no longer approves is refused the report's start, with its message alone. */
    @Test
    public void refusedReportStart() throws Exception {
        synchronized (server.store) {
            // The stage is changed under the store lock because the server thread reads the same
            // driver.
            server.store.byMobile("13800000001").stage = Store.REJECTED;
        }
        main.findViewById(R.id.tvToolBarRight).performClick();
        Activity input = next();
        type(input, R.id.ed_name, "李女士");
        type(input, R.id.ed_phone, "13700000007");
        report(input, "司机不存在");
    }

    /** A priced reported order reopened from my orders shows the server's copy, price to one decimal; without an order id it says so. */
    @Test
    public void pricedReportReopened() throws Exception {
        Activity meter = meterScreen(false);
        int id = meter.getIntent().getIntExtra("orderId", -1);
        meter.findViewById(R.id.btn_get_price).performClick();
        confirm("是否到达目的地，结束计费？");
        next();
        // Opened with the orderTypeFlag extra as a reopen from my orders; the values checked below
        // come from the server's copy.
        Activity reopened = TestSupport.open(new Intent(main, ReportOrderActivity.class).putExtra("orderId", id)
                .putExtra("orderTypeFlag", "orderType"));
        Store.Order o = order(id);
        // The device did not move in this test, and the expected amount is the fixed ￥39.0.
        assertTrue(idleUntil(() -> "￥39.0".equals(text(reopened, R.id.tv_money))));
        assertEquals(Arrays.asList(o.startPlace, o.endPlace, o.distanceKm), Arrays.asList(
                text(reopened, R.id.tv_start_detail), text(reopened, R.id.tv_end_detail), text(reopened, R.id.tv_km)));
        assertTrue(TestSupport.texts(reopened.getWindow().getDecorView()).contains("返回"));

        // Without an orderId extra the screen reports the failure as a toast.
        TestSupport.open(new Intent(main, ReportOrderActivity.class).putExtra("orderTypeFlag", "orderType"));
        assertEquals("获取订单失败", TestSupport.lastToast());
    }

    /** Offline on a device that writes a decimal comma: arrival still asks for the price, and a failed report clears its loading. */
    @Test
    public void offlineArrivalAndReport() throws Exception {
        Activity meter = meterScreen(false);
        int id = meter.getIntent().getIntExtra("orderId", -1);
        // A stored distance is seeded into the trip preferences so that arrival has a nonzero
        // value to format.
        trip(id).edit().putString("distance", "1234").commit();
        Locale locale = Locale.getDefault();
        reachable(false);
        try {
            // The German default writes a decimal comma, so any number the app formats during
            // offline arrival comes out with a comma.
            Locale.setDefault(Locale.GERMANY);
            meter.findViewById(R.id.btn_get_price).performClick();
            confirm("是否到达目的地，结束计费？");
            assertTrue(idleUntil(() -> "网络连接失败，请检查网络".equals(TestSupport.lastToast())));
            // Default restored before the report screen opens; the finally block restores it again
            // in case an assertion failed first.
            Locale.setDefault(locale);
            ReportOrderActivity result = (ReportOrderActivity) TestSupport.open(
                    new Intent(main, ReportOrderActivity.class).putExtra("orderId", id));
            result.findViewById(R.id.btn_report).performClick();
            // With the server down, the report tap must still close its loading dialog.
            assertTrue(idleUntil(() -> !result.mDialog.isShowing()));
        } finally {
            Locale.setDefault(locale);
            reachable(true);
        }
    }

    /** The meter last sampled ten minutes ago (a stop, or the order before): after one slow segment it counts the drive again. */
    @Test
    public void meterCountsTheDriveAfterAStop() throws Exception {
        Activity meter = meterScreen(false);
        int id = meter.getIntent().getIntExtra("orderId", -1);
        // Back-dates the meter's last sample time by ten minutes (600000 ms), written in the app's
        // date pattern.
        ACache.get(meter).put("lastTimeMillis",
                new SimpleDateFormat(DateUtil.PATTERN, Locale.CHINA).format(new Date(System.currentTimeMillis() - 600000)));
        ServiceController<RunningOrderService> service = startMeter(id);
        // 0.0027 degrees of latitude is about 300 m (0.0027 × 111.2 km), the length of each of the
        // two segments.
        double lat = LAT + 0.0027;
        TestSupport.setPosition(lat, LNG);
        // The first sample only has to record the new position; its distance may stay at zero.
        sample(id, trip -> trip.getString("last_latitude", "").equals("" + lat));
        TestSupport.setPosition(lat + 0.0027, LNG);
        sample(id, trip -> !trip.getString("distance", "0").equals("0"));
        service.destroy();
        // Only the second segment counts: the expected metres are Store.km of that hop times 1000,
        // within 1 m.
        assertEquals(Store.km(lat, LNG, lat + 0.0027, LNG) * 1000, Double.parseDouble(trip(id).getString("distance", "0")), 1);
    }

    /** The meter screen opened again from my orders while it meters: arriving there stops every sample. */
    @Test
    public void meterReopenedStopsAtArrival() throws Exception {
        Activity meter = meterScreen(false);
        int id = meter.getIntent().getIntExtra("orderId", -1);
        ServiceController<RunningOrderService> service = startMeter(id);
        // Reopening the meter screen from its own intent starts the service again; that second
        // start is delivered to the same controller below.
        Activity again = TestSupport.open(meter.getIntent());
        service.withIntent(Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        again.findViewById(R.id.btn_get_price).performClick();
        confirm("是否到达目的地，结束计费？");
        stopped(service);
        // Latitude kept at arrival; a later move must not replace it.
        String kept = trip(id).getString("last_latitude", "");
        TestSupport.setPosition(LAT + 0.0027, LNG);
        sample(id, trip -> !trip.getString("last_latitude", "").equals(kept));
        // The stored latitude is still the one from arrival, so no sample ran after the stop.
        assertEquals(kept, trip(id).getString("last_latitude", ""));
    }
}
