/*
 * The contract a channel implements for the SDK. init comes first and hands over the
 * IPlatformCallback that login, pay and getOrderId later report through; the remaining methods
 * give the channel's own facts.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;

import com.evvanor.common.QxSDK;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.utils.httpdns.HttpsRequest;

/**
 * What the SDK asks of a channel: init, sign-in, pay, exit and the channel's facts.
 */
public interface IChannel {

    void init(Activity activity, QxInitParams info, QxSDK.QxSDKListener back, IPlatformCallback iPlatformCallback);

    void login(Activity activity);

    void logout(Activity activity);

    String getUserId();

    boolean showExitView(Activity context);

    boolean hasExitView();

    void pay(Activity activity, QxOrder chargeInfo);

    /**
     * The answer reaches resultInfoCallBack, whose data holds the order id to set on the order
     * before pay.
     */
    void getOrderId(QxOrder info, Activity context, HttpsRequest.ResultInfoCallBack resultInfoCallBack);

    String getPlatformName();

    String getPlatformVersion();

    void setDebug(boolean debug);

    boolean isNeedChargeSign();
}
