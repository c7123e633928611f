/*
 * Single entry point for starting a payment: it hands the activity, order fields and callback
 * unchanged to the given WXPay.
 */
package com.model.vip.pay;

import android.app.Activity;

import com.model.vip.pay.callback.IPayCallback;
import com.model.vip.pay.wxpay.WXPay;
import com.model.vip.pay.wxpay.WXPayImpl;

public class PayHelper {
    public static void pay(WXPay payWay, Activity activity, WXPayImpl payInfo, IPayCallback callback) {
        payWay.pay(activity, payInfo, callback);
    }
}
