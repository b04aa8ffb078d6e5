package com.cyrevik.lj.driver.serve;

import static com.cyrevik.lj.driver.TestSupport.confirm;
import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.ServerBase;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.AcceptOrderActivity;
import com.cyrevik.lj.driver.service.RunningOrderService;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** An on-duty driver logged in near the order's start, and the orders that driver is given. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServeBase extends ServerBase {
    static final double LAT = 22.54, LNG = 113.93;

    Activity main;

    @Before
    public void logIn() throws Exception {
        TestSupport.setPosition(LAT, LNG);
        main = TestSupport.login(server, "13800000001", "123456", "city", "340", "lat", "" + LAT, "lng", "" + LNG,
                "duty", "1");
    }

    /** Waits for the next screen the app starts and opens it. */
    Activity next() throws ClassNotFoundException {
        return TestSupport.next(main);
    }

    /** A customer's order offered by push and grabbed on the offer screen: its "当前订单" screen. */
    Activity grabbedOrder() throws Exception {
        TestSupport.stub(server, "/stub/order", "startPlace", "科技园地铁站", "startLat", "22.5405", "startLng", "113.9530",
                "endPlace", "深圳湾公园", "customerName", "王先生", "customerMobile", "13900000009", "cityCode", "340");
        Activity offers = next();
        assertEquals(AcceptOrderActivity.class, offers.getClass());
        offers.findViewById(R.id.btn_acp_order).performClick();
        return next();
    }

    /** A grabbed order whose screen has loaded its first step, "到达出发地点" (the layout's own label): that screen. */
    Activity arrivingOrder() throws Exception {
        Activity details = grabbedOrder();
        assertTrue(idleUntil(() -> "王先生".equals(text(details, R.id.tv_name)) && "到达出发地点".equals(text(details, R.id.btn_bottom))));
        return details;
    }

    /** Taps the "当前订单" screen's main button and waits for the label of the next step. */
    static void step(Activity details, String next) {
        details.findViewById(R.id.btn_bottom).performClick();
        if (next.equals("写心得")) {
            confirm("确定收到用户的付款了吗？");
        }
        assertTrue(next, idleUntil(() -> next.equals(text(details, R.id.btn_bottom))));
    }

    /** A grabbed order served through its screen to the paid state without moving: that screen. */
    Activity paidOrder() throws Exception {
        Activity details = arrivingOrder();
        for (String next : new String[] {"开始计费", "到达目的地", "用户已付款", "写心得"}) {
            step(details, next);
        }
        return details;
    }

    /** Runs the mileage service the screen just started, until its first sample has kept the start point. */
    static ServiceController<RunningOrderService> startMeter(int id) {
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RunningOrderService.class.getName(), started.getComponent().getClassName());
        ServiceController<RunningOrderService> meter =
                Robolectric.buildService(RunningOrderService.class, started).create().startCommand(0, 1);
        assertTrue(idleUntil(() -> trip(id).contains("last_latitude")));
        return meter;
    }

    /** The order's mileage record that the service keeps. */
    static SharedPreferences trip(int id) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(id + "", Context.MODE_PRIVATE);
    }

    /** Idles through the service's next sample (20 s apart) until the order's record shows the condition. */
    static void sample(int id, Predicate<SharedPreferences> until) {
        for (int i = 0; i < 3 && !idleUntil(() -> until.test(trip(id))); i++) {
        }
    }

    /** Runs the mileage service; the device moves to (lat, lng) and the next sample adds the segment. */
    static ServiceController<RunningOrderService> meterTo(int id, double lat, double lng) {
        ServiceController<RunningOrderService> meter = startMeter(id);
        TestSupport.setPosition(lat, lng);
        sample(id, trip -> !trip.getString("distance", "0").equals("0"));
        return meter;
    }

    /** The screen stopped the mileage service: ends it as the system does. */
    static void stopped(ServiceController<RunningOrderService> meter) {
        Intent stopped = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(RunningOrderService.class.getName(), stopped.getComponent().getClassName());
        meter.destroy();
    }

}
