/*
 * Implemented by the SDK. A channel reports a sign-in through onLoginSuccess, a finished payment
 * through noticeOrder and an order request through getOrderId.
 */
package com.evvanor.common.service.distribute;

import com.evvanor.common.model.QxOrder;
import com.evvanor.utils.httpdns.HttpsRequest;

import org.json.JSONObject;

/**
 * The SDK's side of a channel: the SDK hands it in at init and verifies logins, payments and
 * orders with its server.
 */
public interface IPlatformCallback {

    void onLoginSuccess(String uid, String userName, JSONObject data, String token, String extra);

    void noticeOrder(JSONObject data, IPayNotifyBack back);

    void getOrderId(JSONObject data, QxOrder order, HttpsRequest.ResultInfoCallBack callBack);
}
