/*
 * Receives the WeChat SDK's result intent and hands the pay response's error code and message to
 * the WXPay singleton. It then closes at once without showing anything.
 */
package com.model.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.model.vip.pay.wxpay.WXPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat starts this with its answer to a pay request; the answer goes on to WXPay. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the intent to onReq or onResp of this handler; finish then
        // closes the screen so it never stays visible.
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests from WeChat are ignored; only responses carry a pay result.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WXPay.get().onResp(resp.errCode, resp.errStr);
    }
}
