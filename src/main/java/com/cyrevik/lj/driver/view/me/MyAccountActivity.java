/*
 * Shows the driver's balance and photo and lets the driver top up, withdraw cash or open the
 * transaction history. The three rows get click handlers in initViews, and onResume reloads
 * balance and photo from DriverInfoManager each time the page appears. A top-up takes two steps:
 * requestOrderID asks the server for a payment order id for the entered amount, then doPay hands
 * that id and amount to LGCommonPay and posts an OnEventBusPayCallback on success. A withdrawal
 * sends the amount straight to LgDrvRequest.driverDrawCash and closes the page when the server
 * accepts it.
 */
package com.cyrevik.lj.driver.view.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnBaseCallBack;
import com.cyrevik.lj.driver.callback.OnEventBusPayCallback;
import com.cyrevik.lj.driver.callback.OnOrderPriceCallback;
import com.cyrevik.lj.driver.fragment.user.TransactionRecordFragment;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.BaseBean;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.pay.LGCommonPay;
import com.lg.common.pay.callback.OnLGPayCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.math.BigDecimal;

/**
 *
 * 我的账户
 */
public class MyAccountActivity extends LJBaseActivity {
    /**
     * Assigned by MyAccountActivity$$ViewInjector.inject; initViews and onResume dereference these
     * fields, so they must be bound before either runs.
     */
    @InjectView(R.id.tvDriverBalance)
    public TextView mTvDriverBalance;
    @InjectView(R.id.imgDriverHead)
    public ImageView mImgDriverHead;

    @InjectView(R.id.rlDriverRecharge)
    public RelativeLayout mRlDriverRecharge;
    @InjectView(R.id.rlDriverDrawCash)
    public RelativeLayout mRlDriverDrawCash;


    @InjectView(R.id.rlTransRecord)
    public RelativeLayout mRlTransRecord = null;


    /**
     * Static and rebuilt on every initViews, so all instances share the last-built options;
     * onResume passes them to ImageLoader, which caches the photo in memory and on disk and draws
     * it with rounded corners of radius 180.
     */
    private static DisplayImageOptions mDisplayImageOptions = null;

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_my_account;
    }

    @Override
    protected void initViews() {
        // All three rows share this activity as listener, and onClick tells them apart by view id.
        mRlDriverRecharge.setOnClickListener(this);
        mRlDriverDrawCash.setOnClickListener(this);

        mRlTransRecord.setOnClickListener(this);

        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500))
                .displayer(new RoundedBitmapDisplayer(180))
                .build();
    }


    @Override
    public String getHeaderTitle() {

        return getResources().getString(R.string.title_myaccount);
    }


    @Override
    protected void onResume() {
        super.onResume();

        DriverInfo driverInfo = DriverInfoManager.getInstance().getDriverInfo();

        // With no driver info the views keep what they showed before; otherwise the balance gets a
        // 元 suffix, e.g. 120.5 reads "120.5元".
        if (null != driverInfo) {
            //设置用户余额
            mTvDriverBalance.setText(driverInfo.getBalance() + "元");
            ImageLoader.getInstance().displayImage(driverInfo.getPhoto(), mImgDriverHead, mDisplayImageOptions);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rlDriverRecharge:
                openChargeDialog();
                break;
            case R.id.rlDriverDrawCash:
                openDrawCashDialog();
                break;
            case R.id.rlTransRecord:
                // Hosts TransactionRecordFragment through LGFrameFragmentActivity rather than a
                // dedicated activity.
                LGFrameFragmentActivity.startCommonActivity(this, TransactionRecordFragment.class, true, null);
                break;
        }

    }


    private void openChargeDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        // A fresh view is inflated for each dialog, so the amount field starts empty every time;
        // the withdrawal dialog reuses this same layout.
        final View textEntryView = factory.inflate(R.layout.lg_lj_activity_my_account_charge, null);
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle(R.string.cyrevik_str_charge)
                .setView(textEntryView)
                .setPositiveButton(R.string.cyrevik_str_affirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                EditText drawCashET = (EditText) textEntryView.findViewById(R.id.drawCashET);
                                String money = drawCashET.getText().toString();
                                // Blank input only prompts again; otherwise the amount must be a
                                // whole number of at least 100, so "150" goes on to requestOrderID
                                // while "99" shows the minimum-amount toast.
                                if (money == null || money.trim().equals("")) {
                                    showToast(getString(R.string.cyrevik_str_please_input_charge_money));
                                } else {
                                    if (Integer.parseInt(money) < 100) {
                                        showToast(getString(R.string.cyrevik_str_charge_not_less_than_200));
                                    } else {
                                        //提交充值金额，生成订单ID
                                        requestOrderID(money);
                                    }
                                }
                            }
                        })
                .setNegativeButton(R.string.cyrevik_str_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                .create();
        dlg.show();
    }

    private void openDrawCashDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.lg_lj_activity_my_account_charge, null);
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle(R.string.cyrevik_str_drawcash)
                .setView(textEntryView)
                .setPositiveButton(R.string.cyrevik_str_affirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                EditText drawCashET = (EditText) textEntryView.findViewById(R.id.drawCashET);
                                String money = drawCashET.getText().toString().trim();
                                // Anything but a plain amount such as "50" or "50.5" asks for the
                                // amount again.
                                if (money == null || !money.matches("\\d+(\\.\\d+)?")) {
                                    showToast(getString(R.string.cyrevik_str_please_input_drawcash_money));
                                } else {
                                    // The validated text becomes an exact BigDecimal, so "50.5" is
                                    // sent as 50.5 without float rounding; unlike the top-up
                                    // dialog there is no minimum here.
                                    LgDrvRequest.driverDrawCash(getApplicationContext(), new BigDecimal(money), new OnBaseCallBack() {
                                        @Override
                                        public void onSuccess(BaseBean baseBean) {
                                            super.onSuccess(baseBean);
                                            // The do/while(false) lets a null response break out
                                            // early; calling onFail toasts it just like a request
                                            // failure.
                                            do {
                                                if (null == baseBean) {
                                                    onFail(-1, "drawCash baseBase is null");
                                                    break;
                                                }

                                                // Finishing on success returns the driver to the
                                                // previous screen; the balance shown on this page is
                                                // not changed here.
                                                if (baseBean.isResult()) {
                                                    MyAccountActivity.this.showToast("提现申请成功,请留意交易记录.");
                                                    MyAccountActivity.this.finish();
                                                } else {
                                                    MyAccountActivity.this.showToast(baseBean.getMessage());
                                                }

                                            } while (false);
                                        }

                                        @Override
                                        public void onFail(int statusCode, String msg) {
                                            super.onFail(statusCode, msg);
                                            MyAccountActivity.this.showToast(msg);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            MyAccountActivity.this.stopGlobalLoading();
                                        }
                                    });
                                }
                            }
                        })
                .setNegativeButton(R.string.cyrevik_str_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                .create();
        dlg.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reads the driver id from DriverInfoManager and converts the amount with Float.valueOf for
     * the request; the original string, not the float, is forwarded to doPay so the price label
     * keeps the text the driver typed.
     */
    private void requestOrderID(String money) {
        long driverId = DriverInfoManager.getInstance().getDriverInfo().getDriverId();
        showGlobalLoading();
        LgDrvRequest.requestPayOrderCode(MyAccountActivity.this, driverId, Float.valueOf(money), new OnOrderPriceCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Clears the loading indicator before payment starts; onFinish clears it
                        // again.
                        MyAccountActivity.this.stopGlobalLoading();
                        doPay(data, money);
                    }

                    @Override
                    public void onFail(String msg) {
                        MyAccountActivity.this.stopGlobalLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        MyAccountActivity.this.stopGlobalLoading();

                    }
                }
        );
    }

    //调用支付
    private void doPay(String payOrderID, String price) {
        // Packs the order for LGCommonPay: the server order id, the price in 元 as entered, and a
        // display name built from it, e.g. price "150" gives "充值150元".
        Bundle bundle = new Bundle();
        bundle.putString("orderId", payOrderID);
        bundle.putString("orderPrice", price);//单位元
        bundle.putString("orderName", "充值" + price + "元");
        bundle.putInt("payType", 3);
        bundle.putString("serverUrl", "http://pay-server.example/");

        LGCommonPay.doPay(this, bundle, new OnLGPayCallBack() {
            @Override
            public void onSuccess(int statucCode, String orderId) {
                // Besides the toast, success is broadcast on ManagedEventBus so subscribers
                // elsewhere can react; this page's balance changes only on its next onResume.
                showToast(getResources().getString(R.string.hint_pay_success));
                //发送支付成功事件
                ManagedEventBus.getInstance().post(new OnEventBusPayCallback(true));
            }

            // Failure and cancellation only show a toast; no event is posted for them.
            @Override
            public void onFail(int statusCode, String msg) {
                showToast(getResources().getString(R.string.hint_pay_fail));
            }

            @Override
            public void onCancel() {
                showToast(getResources().getString(R.string.hint_pay_cannel));
            }
        });
    }
}
