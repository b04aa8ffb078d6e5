/*
 * Drives one order through the details screen with ServeBase's helpers and checks each result
 * twice: in the stub server's Store record, order(id), and on the screen's text views. Each step
 * taps the bottom button and waits until its label names the following step, so the label is one
 * step ahead of what was just done. The mileage tests run RunningOrderService by hand, move the
 * device between its samples, and compare the service's local record, trip(id), with the uploaded
 * track.
 */
package com.cyrevik.lj.driver.serve;

import static com.cyrevik.lj.driver.TestSupport.clickForToast;
import static com.cyrevik.lj.driver.TestSupport.dialog;
import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.WriteFeelActivity;
import com.cyrevik.lj.driver.service.RunningOrderService;
import com.cyrevik.lj.driver.view.order.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.util.Arrays;

import stub.server.Store;

public class ServeOrderTest extends ServeBase {

    /** Job 12 with the order mileage: each step's request, time and price; the distance metered as the device moves. */
    @Test
    public void serveOrderStepByStep() throws Exception {
        Activity details = arrivingOrder();
        assertEquals(OrderDetailsActivity.class, details.getClass());
        // Every later lookup in the store uses this id; -1 would only mean the extra is missing.
        int id = details.getIntent().getIntExtra("orderId", -1);
        assertTrue(TestSupport.texts(details.getWindow().getDecorView()).contains("王先生"));

        // This tap performs the arrival, and arrival alone moves the stored status to 2.
        step(details, "开始计费");
        assertEquals(2, order(id).status);

        step(details, "到达目的地");
        // Tapping "开始计费" started the mileage service; the device then moves 0.0027° north, about
        // 300 m, since a degree of latitude is about 111 km.
        ServiceController<RunningOrderService> meter = meterTo(id, LAT + 0.0027, LNG);
        double metres = Store.km(LAT, LNG, LAT + 0.0027, LNG) * 1000;
        // The upload reaches the store asynchronously, so this waits for it before comparing
        // within 1 m.
        assertTrue(idleUntil(() -> order(id).trackMeters > 0));
        assertEquals(metres, order(id).trackMeters, 1);

        // Tapping "到达目的地" ends the trip, and the screen stops the service, which stopped() checks
        // and then destroys.
        step(details, "用户已付款");
        stopped(meter);
        Store.Order o = order(id);
        // "#0.##" keeps at most two decimals, so 0.30021 km gives "0.3"; the store and the screen
        // must both show that text.
        String km = new DecimalFormat("#0.##").format(metres / 1000);
        assertEquals(km, o.distanceKm);
        assertEquals(km, text(details, R.id.tv_distance_value));
        // The price is compared as Java prints a double, so 30 becomes "30.0".
        assertEquals("" + o.price.doubleValue(), text(details, R.id.tv_money_value));

        // payment comes a second after arrival, so its time can be told from the arrival time
        String endTime = o.endTime;
        // The result of the wait is ignored; it only lets the store's clock move past the recorded
        // end time.
        idleUntil(() -> !Store.now().equals(endTime));
        step(details, "写心得");
        o = order(id);
        assertEquals(5, o.status);
        // The five stored times map in order onto the screen's fields: arrival is shown in
        // tv_start_time and the charge start in tv_cost_order_time.
        assertEquals(Arrays.asList(o.applyTime, o.arriveTime, o.startTime, o.endTime, o.payTime),
                Arrays.asList(text(details, R.id.tv_acp_order_time), text(details, R.id.tv_start_time),
                        text(details, R.id.tv_cost_order_time), text(details, R.id.tv_end_time),
                        text(details, R.id.tv_payed_order_time)));

        details.findViewById(R.id.btn_bottom).performClick();
        Activity note = next();
        assertEquals(WriteFeelActivity.class, note.getClass());
        assertEquals(id, note.getIntent().getIntExtra("orderId", -1));
    }

    /** A step the server refuses shows its message and leaves the order where it was; a detail that fails to load offers the network dialog. */
    @Test
    public void refusedStepsShowTheServerMessage() throws Exception {
        Activity details = arrivingOrder();
        int id = details.getIntent().getIntExtra("orderId", -1);
        // The order is cancelled on the customer's side before the tap, so the server refuses the
        // arrival.
        TestSupport.stub(server, "/stub/cancel", "orderId", "" + id, "by", "user");
        assertTrue(clickForToast(details, R.id.btn_bottom, "订单已取消"));
        assertEquals("到达出发地点", text(details, R.id.btn_bottom));
        // The store gives the cancelled order status -1, while the screen keeps its old label.
        assertEquals(-1, order(id).status);

        // The test expects order 999 not to exist, so loading fails; the dialog's right button
        // closes the screen.
        Activity unknown = TestSupport.open(new Intent(main, OrderDetailsActivity.class).putExtra("orderId", 999));
        dialog("加载数据失败，请检查您的网络！").findViewById(R.id.tvDialogRight).performClick();
        assertTrue(unknown.isFinishing());
    }

    /** With GPS off the order screen asks for it, and its "设置" opens the location settings. */
    @Test
    public void gpsPromptOpensLocationSettings() throws Exception {
        LocationManager gps = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity details = TestSupport.open(new Intent(main, OrderDetailsActivity.class).putExtra("orderId", 999));
        // The GPS dialog is found by its hint among all the shown dialogs and is answered with its
        // left button.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView hint = d.findViewById(R.id.tvDialogHint);
            if (hint != null && "GPS未打开，请打开您的GPS！".equals(hint.getText().toString())) {
                d.findViewById(R.id.tvDialogLeft).performClick();
            }
        }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(details).getNextStartedActivity().getAction());
    }

    /** The mileage service adds a segment only at 1-33 m/s, yet keeps each sample as the next start and uploads every segment. */
    @Test
    public void meterSkipsImplausibleJumps() throws Exception {
        Activity details = arrivingOrder();
        int id = details.getIntent().getIntExtra("orderId", -1);
        step(details, "开始计费");
        step(details, "到达目的地");
        // Nothing in this test stops the service through the screen, so it is destroyed directly
        // below instead of through stopped().
        ServiceController<RunningOrderService> meter = startMeter(id);
        // 0.018° of latitude is about 2 km; over one 20 s sample that is about 100 m/s, above the
        // 33 m/s limit.
        double far = LAT + 0.018;
        TestSupport.setPosition(far, LNG);
        // The jump adds nothing to the distance, but its point becomes the next start, which
        // last_latitude shows.
        sample(id, trip -> trip.getString("last_latitude", "").equals("" + far));
        assertEquals("0", trip(id).getString("distance", "0"));
        // Moving back 0.0027° covers about 300 m in 20 s, or 15 m/s, which is in range and is
        // counted.
        TestSupport.setPosition(far - 0.0027, LNG);
        sample(id, trip -> !trip.getString("distance", "0").equals("0"));
        meter.destroy();
        double back = Store.km(far, LNG, far - 0.0027, LNG) * 1000;
        assertEquals(back, Double.parseDouble(trip(id).getString("distance", "0")), 1);
        // The upload holds both segments, the skipped jump included, for about 2.3 km in all,
        // allowed 5 m off.
        double uploaded = Store.km(LAT, LNG, far, LNG) * 1000 + back;
        assertTrue(idleUntil(() -> Math.abs(order(id).trackMeters - uploaded) < 5));
    }
}
