/*
 * Gson shape of a pay answer carrying only the pay type as text.
 */
package com.model.vip.network.entity;

public class PayBackBean {
    public String payType;
}
