/*
 * Outcome of one payment: success, failure with code and message, or cancel.
 */
package com.model.vip.pay.callback;

public interface IPayCallback {
    void success();

    void failed(int code, String error);

    void cancel();
}
