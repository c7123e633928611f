/*
 * Gson shape of an order answer holding the order id and the pay parameters, all as strings.
 */
package com.model.vip.network.entity;

public class PaymentBean {
    public String orderId;
    public String appId;
    public String partnerid;
    public String prepayId;
    public String packageStr;
    public String noncestr;
    public String timestamp;
    public String sign;
}
