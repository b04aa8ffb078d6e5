/*
 * Covers the account screen and its transaction records. account seeds a driver with a 500 balance
 * and bank details, then opens the account row. amount enters a sum in the recharge or withdraw
 * dialog and confirms it. withdraw and the LgDrvRequest calls create records directly through the
 * app's request layer, and list finds each tab's ListView among the records screen's fragments.
 * Results are compared with the store's balance, recharges and txs under its lock.
 */
package com.cyrevik.lj.driver.me;

import static com.cyrevik.lj.driver.TestSupport.footer;
import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.lastToast;
import static com.cyrevik.lj.driver.TestSupport.rows;
import static com.cyrevik.lj.driver.TestSupport.text;
import static com.cyrevik.lj.driver.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;
import com.cyrevik.lj.driver.callback.OnBaseCallBack;
import com.cyrevik.lj.driver.callback.ReportOrderStartCallBack;
import com.cyrevik.lj.driver.callback.RequestCallback;
import com.cyrevik.lj.driver.fragment.user.TransactionRecordDataFragment;
import com.cyrevik.lj.driver.pojo.ReportOrderStart;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.libary.base.LGFrameFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import stub.server.Store;

/** Jobs 21 (account: balance, recharge, withdraw) and 22 (transaction records and detail). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MeBase {

    /**
     * The trailing arguments are key-value pairs that seed the driver's fields.
     */
    private Activity account() throws Exception {
        meTab("13800002101", "balance", "500", "lat", "22.54", "lng", "113.93", "city", "340",
                "bankName", "招商银行", "bankAccount", "6225880012345678");
        return open(main, R.id.rlAccount);
    }

    /** Types an amount into the account's recharge or withdraw dialog and confirms it. */
    private static void amount(Activity account, int row, String money) {
        account.findViewById(row).performClick();
        // Both rows open a dialog with the same drawCashET field.
        AlertDialog dialog = (AlertDialog) dialog();
        ((EditText) dialog.findViewById(R.id.drawCashET)).setText(money);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A single looper pass lets the toast or request start; the poll's result is ignored.
        idleUntil(() -> true);
    }

    /**
     * Returns the live store object, so later reads see the server's updates.
     */
    private Store.Driver driver() {
        synchronized (server.store) {
            return server.store.byMobile("13800002101");
        }
    }

    @Test
    public void rechargeStaysUnpaidAndWithdrawalIsRecorded() throws Exception {
        Activity account = account();
        assertEquals("500.00元", text(account, R.id.tvDriverBalance));

        amount(account, R.id.rlDriverRecharge, "100");
        // The recharge is recorded but payment fails, so the balance stays at 500.
        assertTrue(idleUntil(() -> "支付失败".equals(lastToast())));
        synchronized (server.store) {
            // The amount is stored with two decimals: "100" becomes 100.00.
            assertEquals(new BigDecimal("100.00"), server.store.recharges.values().iterator().next());
        }
        assertEquals(new BigDecimal("500"), driver().balance);
        assertEquals("500.00元", text(account, R.id.tvDriverBalance));

        // " 120 " is read as 120, so the balance becomes 500 - 120 = 380 and a tx of type 1 is
        // recorded.
        amount(account, R.id.rlDriverDrawCash, " 120 "); // read without its spaces
        assertTrue(idleUntil(account::isFinishing));
        assertEquals("提现申请成功,请留意交易记录.", lastToast());
        synchronized (server.store) {
            Store.Tx tx = server.store.txs.values().iterator().next();
            assertEquals(1, tx.type);
            assertEquals(new BigDecimal("120.00"), tx.money);
            assertEquals(new BigDecimal("380"), driver().balance);
        }
    }

    @Test
    public void amountsTheAccountRefuses() throws Exception {
        Activity account = account();
        // A blank amount asks for an amount, "99" is below the 100 minimum, and "5元" is not a
        // number, so it is treated like an empty field.
        amount(account, R.id.rlDriverRecharge, " ");
        assertEquals("请输入充值金额", lastToast());
        amount(account, R.id.rlDriverRecharge, "99");
        assertEquals("充值金额不能少于100元", lastToast());
        amount(account, R.id.rlDriverDrawCash, "");
        assertEquals("请输入提现金额", lastToast());
        amount(account, R.id.rlDriverDrawCash, "5元");
        assertEquals("请输入提现金额", lastToast());
        // the server refuses more than the balance; the screen shows its message and stays
        amount(account, R.id.rlDriverDrawCash, "500.01");
        assertTrue(idleUntil(() -> "余额不足".equals(lastToast())));
        synchronized (server.store) {
            // None of the refused amounts left a recharge or a transaction.
            assertTrue(server.store.recharges.isEmpty());
            assertTrue(server.store.txs.isEmpty());
        }
        assertTrue(!account.isFinishing());
    }

    @Test
    public void transactionsInThreeTabsPagedWithTheirDetails() throws Exception {
        Activity account = account();
        Context app = RuntimeEnvironment.getApplication();
        // an earning: a reported order of 12 km, priced and reported through the app's requests
        int[] order = new int[1];
        // onSuccess stores the new order id; 0 means the order has not been reported yet.
        LgDrvRequest.reportOrderStart(app, "李先生", "13900000001", new ReportOrderStartCallBack() {
            public void onSuccess(ReportOrderStart r) {
                order[0] = r.getData().getOrderId();
            }
            public void onFail(int code, String message) {
            }
            public void onFinish() {
            }
        });
        assertTrue(idleUntil(() -> order[0] != 0));
        boolean[] done = new boolean[2];
        // The order is priced for 12 km; each flag in done marks one request's success.
        LgDrvRequest.reportOrderGetPrice(app, order[0], 12, "深圳湾公园", callback(done, 0));
        assertTrue(idleUntil(() -> done[0]));
        LgDrvRequest.reportOrder(app, order[0], callback(done, 1));
        assertTrue(idleUntil(() -> done[1]));
        // eleven withdrawals of 1 yuan: the records span two pages of ten
        withdraw(app, 11);

        FragmentActivity records = (FragmentActivity) open(account, R.id.rlTransRecord);
        ListView all = list(records, 0), earnings = list(records, 1), withdrawals = list(records, 2);
        assertTrue(idleUntil(() -> rows(all) == 10 && rows(earnings) == 1 && rows(withdrawals) == 10));
        List<String> first = texts(all.getChildAt(1));
        assertTrue(first.toString(), first.contains("1.00元") && first.contains("提现") && first.contains("审核中"));
        // the footer "查看更多" asks for the next page
        footer(all).performClick();
        assertTrue(idleUntil(() -> rows(all) == 12));
        List<String> earning = texts(earnings.getChildAt(1));
        // 40.30 is the 47.00 fare minus the 4.70 and 2.00 shown in the detail.
        assertTrue(earning.toString(), earning.contains("40.30元") && earning.contains("报单收入"));

        // an earning's detail: the split of the 47.00 fare
        earnings.performItemClick(earnings.getChildAt(1), 1, 0);
        Activity detail = TestSupport.next(records);
        // 4.70 is 10% of the 47.00 fare.
        assertTrue(idleUntil(() -> "4.70".equals(text(detail, R.id.tvMsgPrice))));
        assertEquals("2.00", text(detail, R.id.tvInsurancePrice));
        assertEquals("47.00", text(detail, R.id.tvPrice));
        assertEquals("报单收入", text(detail, R.id.tvDetailTitle));
        // a withdrawal's detail: the bank of the driver
        withdrawals.performItemClick(withdrawals.getChildAt(1), 1, 0);
        Activity bank = TestSupport.next(records);
        assertTrue(idleUntil(() -> "招商银行".equals(text(bank, R.id.tvBank))));
        assertEquals("6225880012345678", text(bank, R.id.tvBankNum));
        // The name matches the phone's last four digits, 2101.
        assertEquals("司机2101", text(bank, R.id.tvName));
        assertEquals("审核中", text(bank, R.id.tvState));
    }

    /** The records screen rebuilt by the system keeps its tabs; a next page that fails is asked again, one without a list ends the list. */
    @Test
    public void recordsRebuiltKeepTheirTabsAndNextPagesFailOrEnd() throws Exception {
        Activity account = account();
        // The account activity serves as the Context for the requests.
        withdraw(account, 20);
        account.findViewById(R.id.rlTransRecord).performClick();
        // recreate() rebuilds the records screen from the intent the account started, as the
        // system would.
        FragmentActivity records = Robolectric.buildActivity(LGFrameFragmentActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().recreate().get();
        ListView all = list(records, 0), earnings = list(records, 1);
        assertTrue(idleUntil(() -> rows(all) == 10));
        // This test reports no order, so the earnings tab is empty.
        assertEquals(0, rows(earnings));

        // the server can't be reached: the ten rows stay, and the next tap asks for that page again
        reachable(false);
        footer(all).performClick();
        assertTrue(idleUntil(() -> "查看更多".equals(footer(all).getText().toString())));
        reachable(true);
        assertTrue(all.isShown());
        footer(all).performClick();
        assertTrue(idleUntil(() -> rows(all) == 20));

        // the driver is gone from the server: the next page comes without a list, which ends the list
        synchronized (server.store) {
            // Removing the driver makes the next page come back without a list, which hides the
            // footer and keeps 20 rows.
            server.store.drivers.remove(driver().id);
        }
        footer(all).performClick();
        assertTrue(idleUntil(() -> footer(all).getVisibility() == View.GONE));
        assertEquals(20, rows(all));
    }

    /** Withdraws 1 yuan the given number of times, each a record of its own. */
    private static void withdraw(Context app, int times) {
        // The count sits in an array so the anonymous callback can increase it.
        int[] withdrawn = new int[1];
        for (int i = 0; i < times; i++) {
            LgDrvRequest.driverDrawCash(app, BigDecimal.ONE, new OnBaseCallBack() {
                public void onFinish() {
                    withdrawn[0]++;
                }
            });
        }
        // onFinish counts every finished request, whether it succeeded or failed.
        assertTrue(idleUntil(() -> withdrawn[0] == times));
    }

    private static RequestCallback callback(boolean[] done, int i) {
        return new RequestCallback() {
            public void onSuccess(Object obj) {
                done[i] = true;
            }
            public void onFailure(String msg) {
            }
            public void onFinish() {
            }
        };
    }

    /** The record list of the tab (0 all, 1 earnings, 2 withdrawals). */
    private static ListView list(FragmentActivity records, int tab) {
        // Waits for at least four fragments before searching; the wait's result is ignored, and
        // the loop throws AssertionError if no fragment has the tab.
        idleUntil(() -> records.getSupportFragmentManager().getFragments() != null
                && records.getSupportFragmentManager().getFragments().size() >= 4);
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // mCurrentTab holds the tab index: 0 all, 1 earnings, 2 withdrawals.
            if (f instanceof TransactionRecordDataFragment && ((TransactionRecordDataFragment) f).mCurrentTab == tab) {
                return ((TransactionRecordDataFragment) f).mXListView;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

}
