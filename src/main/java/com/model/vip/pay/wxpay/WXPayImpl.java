/*
 * Mutable holder for the order fields that WXPay.pay copies one to one into WeChat's PayReq, with
 * packageValue becoming PayReq.packageValue. The fields are package-private, so only code in this
 * package reads them. A setter left uncalled leaves its field null in the request.
 */
package com.model.vip.pay.wxpay;

public class WXPayImpl {
    String timestamp;
    String sign;
    String prepayid;
    String partnerid;
    String appid;
    String noncestr;
    String packageValue;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }
}
