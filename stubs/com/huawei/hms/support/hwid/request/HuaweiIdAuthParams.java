package com.huawei.hms.support.hwid.request;

/** Stand-in for the HMS SDK, which no registry here serves: what a HUAWEI ID sign-in asks for. */
public class HuaweiIdAuthParams {

    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams();
}
