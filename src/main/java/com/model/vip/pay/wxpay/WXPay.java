/*
 * Singleton that starts a WeChat payment and passes its one answer to the caller's IPayCallback.
 * pay records the callback and then sends the request. onResp takes the recorded callback and
 * clears it before calling it, so each pay gets at most one answer and any further answer is
 * dropped. Since there is one shared instance, a second pay before the first answer replaces the
 * stored callback, and the first caller is never told.
 */
package com.model.vip.pay.wxpay;

import android.app.Activity;
import android.content.Context;

import com.model.vip.pay.callback.IPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat pay; WeChat's answer comes back through wxapi.WXPayEntryActivity to onResp. */
public class WXPay {
    private static final WXPay INSTANCE = new WXPay();
    private IPayCallback callback;

    public static WXPay get() {
        return INSTANCE;
    }

    public static boolean isWeChatInstalled(Context context) {
        // Made with a null app id, so this only checks for the WeChat app and registers nothing.
        return WXAPIFactory.createWXAPI(context, null, false).isWXAppInstalled();
    }

    public void pay(Activity activity, WXPayImpl info, IPayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, info.appid, false);
        api.registerApp(info.appid);
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.packageValue = info.packageValue;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.sign = info.sign;
        // Stored before sending so that a refused send can report through onResp, the same path a
        // real answer takes, as a failure with ERR_SENT_FAILED.
        this.callback = callback;
        if (!api.sendReq(req)) {
            onResp(BaseResp.ErrCode.ERR_SENT_FAILED, "微信未能发起支付");
        }
    }

    /** WeChat's answer: 0 paid, -2 cancelled, anything else failed. */
    public void onResp(int errCode, String errStr) {
        IPayCallback pending = callback;
        // Cleared before dispatch so that a callback which starts another payment keeps the new
        // callback it has just set.
        callback = null;
        if (pending == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            pending.success();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            pending.cancel();
        } else {
            pending.failed(errCode, errStr);
        }
    }
}
