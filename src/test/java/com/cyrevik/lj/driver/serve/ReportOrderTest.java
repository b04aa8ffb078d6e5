package com.cyrevik.lj.driver.serve;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.activity.ReportOrderActivity;
import com.cyrevik.lj.driver.activity.ReportOrderGetPriceActivity;
import com.cyrevik.lj.driver.activity.ReportOrderInputMsgActivity;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.service.RunningOrderService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.DecimalFormat;

import stub.server.Store;

public class ReportOrderTest extends ServeBase {

    private static void report(Activity input, String toast) {
        input.findViewById(R.id.btn_report).performClick();
        assertTrue(toast, idleUntil(() -> toast.equals(TestSupport.lastToast())));
    }

    /** Job 14: customer data, the meter while the device moves, the price of the metered distance, the report. */
    @Test
    public void reportOwnOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        main.findViewById(R.id.tvToolBarRight).performClick();
        Activity input = next();
        assertEquals(ReportOrderInputMsgActivity.class, input.getClass());
        report(input, "名称不能为空");
        ((TextView) input.findViewById(R.id.ed_name)).setText("李女士");
        report(input, "手机号码不能为空");
        ((TextView) input.findViewById(R.id.ed_phone)).setText("13700000007");
        input.findViewById(R.id.btn_report).performClick();
        Activity meter = next();
        assertEquals(ReportOrderGetPriceActivity.class, meter.getClass());
        int id = meter.getIntent().getIntExtra("orderId", -1);
        String start = LocationManager.getInstance(app).getLocAddress();
        assertEquals(start, text(meter, R.id.tv_start_detail));
        Store.Order o = order(id);
        assertEquals(3, o.type);
        assertEquals("李女士 13700000007 " + start, o.customerName + " " + o.customerMobile + " " + o.startPlace);

        ServiceController<RunningOrderService> service = meterTo(id, LAT, LNG + 0.003);
        meter.findViewById(R.id.btn_get_price).performClick();
        confirm("是否到达目的地，结束计费？");
        Activity result = next();
        stopped(service);
        assertEquals(ReportOrderActivity.class, result.getClass());
        String km = new DecimalFormat("#0.##").format(Store.km(LAT, LNG, LAT, LNG + 0.003));
        o = order(id);
        assertEquals(km, o.distanceKm);
        assertEquals(4, o.status);
        assertEquals(start, text(result, R.id.tv_start_detail));
        assertEquals(LocationManager.getInstance(app).getLocAddress(), text(result, R.id.tv_end_detail));
        assertEquals(km, text(result, R.id.tv_km));
        assertEquals("￥" + o.price.doubleValue(), text(result, R.id.tv_money));

        report(result, "报单成功");
        assertEquals(MainActivity.class, next().getClass());
        assertEquals(5, order(id).status);
    }
}
