/*
 * Opens the three order detail screens by intent, as a row tap in my orders would, and checks what
 * each shows against the stub server's stored order. Orders come from the paidOrder and
 * grabbedOrder helpers, whose activities carry the orderId extra. order(id) reads the server's
 * copy, so the expected strings are built from the same fields. It also checks that detail screens
 * ignore their phone and bottom buttons when their order never loads. Finally it walks the note
 * screen through a refused emoji, a stored note and a refused second attempt.
 */
package com.cyrevik.lj.driver.serve;

import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.activity.WriteFeelActivity;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.view.order.CanceledOrderDetailsActivity;
import com.cyrevik.lj.driver.view.order.OrderDetailsActivity;
import com.cyrevik.lj.driver.view.order.PayedOrderDetailsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stub.server.Store;

public class OrderViewsTest extends ServeBase {

    /** Opens an order's screen as a tap on its row in my orders does. */
    private Activity view(Class<? extends Activity> screen, int id) throws Exception {
        // Only the orderId extra is set, the same extra the order list's taps carry.
        return TestSupport.open(new Intent(main, screen).putExtra("orderId", id));
    }

    /** Job 15: a paid order shows its status, waiting, distance, amount and the five step times. */
    @Test
    public void paidOrderShowsItsTimesAndAmount() throws Exception {
        // The id is taken from the intent of the activity paidOrder() returns.
        int id = paidOrder().getIntent().getIntExtra("orderId", -1);
        Activity paid = view(PayedOrderDetailsActivity.class, id);
        assertTrue(idleUntil(() -> "待评价".equals(text(paid, R.id.tv_order_status))));
        Store.Order o = order(id);
        List<String> shown = TestSupport.texts(paid.getWindow().getDecorView());
        ListView steps = paid.findViewById(R.id.lvOrderDetails);
        // Five rows, one per step time; each row view is built from the adapter so its texts join
        // the screen's texts for the search below.
        assertEquals(5, steps.getCount());
        for (int i = 0; i < steps.getCount(); i++) {
            shown.addAll(TestSupport.texts(steps.getAdapter().getView(i, null, steps)));
        }
        // Every expected string comes from the stored order, so the check holds whatever times and
        // amounts the server computed.
        for (String s : Arrays.asList("等待时间：" + o.waitTime + "分钟", "等待费用：" + o.waitCost + "元",
                "行驶公里数：" + o.distanceKm + "公里", "订单金额：" + o.price + "元", "订单编号：" + o.code, "王先生",
                "13900000009", o.applyTime, o.arriveTime, o.startTime, o.endTime, o.payTime, o.startPlace, o.endPlace)) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        paid.findViewById(R.id.btn_bottom).performClick();
        assertEquals(WriteFeelActivity.class, next().getClass());
    }

    /** Job 16: an order the customer cancelled shows when it was taken and cancelled. */
    @Test
    public void cancelledOrderShowsItsCancelTime() throws Exception {
        int id = grabbedOrder().getIntent().getIntExtra("orderId", -1);
        // The user cancels after the grab, so both a taken time and a cancel time exist on the
        // order.
        TestSupport.stub(server, "/stub/cancel", "orderId", "" + id, "by", "user");
        Activity cancelled = view(CanceledOrderDetailsActivity.class, id);
        Store.Order o = order(id);
        assertTrue(idleUntil(() -> ("订单取消时间：" + o.cancelTime).equals(text(cancelled, R.id.tv_cancel_time))));
        assertEquals(Arrays.asList("已取消", "接单时间：" + o.applyTime, "起点：科技园地铁站", "终点：深圳湾公园", "王先生",
                "订单编号：" + o.code), Arrays.asList(text(cancelled, R.id.tv_order_status),
                text(cancelled, R.id.tv_maked_time), text(cancelled, R.id.tv_start), text(cancelled, R.id.tv_end),
                text(cancelled, R.id.tv_name), text(cancelled, R.id.tv_order_code)));
    }

    /** Jobs 12, 15, 16: while an order's details are not loaded (here the server knows no such order) its buttons do nothing. */
    @Test
    public void unloadedOrderIgnoresItsButtons() throws Exception {
        for (Class<? extends Activity> screen : List.of(CanceledOrderDetailsActivity.class,
                PayedOrderDetailsActivity.class, OrderDetailsActivity.class)) {
            LJBaseActivity unknown = (LJBaseActivity) view(screen, 999);
            // Waits for the loading dialog to close so the taps below hit the screen in its
            // failed, unloaded state.
            assertTrue(idleUntil(() -> !unknown.mDialog.isShowing()));
            unknown.findViewById(R.id.img_phone).performClick();
            // Not every detail screen has a bottom button, so it is tapped only where found.
            if (unknown.findViewById(R.id.btn_bottom) != null) {
                unknown.findViewById(R.id.btn_bottom).performClick();
            }
            assertNull(shadowOf(unknown).getNextStartedActivity());
        }
    }

    /** Job 17: a note with an emoji is refused on the spot; a text one is stored and leads back to the main screen; the order then refuses a second. */
    @Test
    public void writeNote() throws Exception {
        Activity details = paidOrder();
        int id = details.getIntent().getIntExtra("orderId", -1);
        details.findViewById(R.id.btn_bottom).performClick();
        Activity note = next();
        TextView input = note.findViewById(R.id.make_suggestion_et);
        // A surrogate pair, one character outside the basic plane, which the commit refuses with a
        // toast and without leaving the screen.
        input.setText("很好\uD83D\uDE00");
        note.findViewById(R.id.btn_commit).performClick();
        assertEquals("亲,请不要输入表情", TestSupport.lastToast());
        input.setText("客人很客气");
        // Five characters typed leave 135, which matches a 140-character limit.
        assertEquals("您还可以输入135个字", text(note, R.id.left_lenth));
        note.findViewById(R.id.btn_commit).performClick();
        assertEquals(MainActivity.class, next().getClass());
        assertEquals("心得提交成功", TestSupport.lastToast());
        assertTrue(note.isFinishing());
        Store.Order o = order(id);
        // Note text, written flag 1 and status 6 are joined into one string so a single assertion
        // reports all three.
        assertEquals("客人很客气 1 6", o.feel + " " + o.isWriteFeel + " " + o.status);

        Activity again = view(OrderDetailsActivity.class, id);
        assertTrue(idleUntil(() -> "王先生".equals(text(again, R.id.tv_name))));
        again.findViewById(R.id.btn_bottom).performClick();
        // Reopened after the note, the details screen answers its bottom button with a refusal
        // toast instead of a new note screen.
        assertEquals("该订单已写心得", TestSupport.lastToast());
    }
}
