// Stand-in for the maker's pay module (payment through outside payment providers, which
// cannot be had here): every payment answers unpaid, through the callback's onFail on the
// main looper. Nothing in the app can make it answer paid.
package com.lg.common.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lg.common.pay.callback.OnLGPayCallBack;

public class LGCommonPay {
    public static final int STATUS_NO_PROVIDER = -1;

    public static void doPay(Activity activity, final Bundle order, final OnLGPayCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(STATUS_NO_PROVIDER, "no payment provider for order "
                        + (order == null ? null : order.getString("orderId")));
            }
        });
    }
}
