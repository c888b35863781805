/*
 * A one-method callback carrying the server's numeric answer to a payment notice.
 */
package com.evvanor.common.service.distribute;

/**
 * The SDK server's answer to a payment notice: code 0 means the order was delivered.
 */
public interface IPayNotifyBack {

    void getNotifyResult(int code);
}
