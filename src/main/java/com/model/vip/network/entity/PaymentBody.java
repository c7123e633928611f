package com.model.vip.network.entity;

/** An order request; totalFee is in fen (the plan's fee x 100). */
public class PaymentBody {
    public String comeFrom;
    public String planId;
    public double totalFee;
    public String userId;
    public String packageName;
    public String packageVersion;
}
