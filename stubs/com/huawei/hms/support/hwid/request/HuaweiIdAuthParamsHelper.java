package com.huawei.hms.support.hwid.request;

/** Stand-in for the HMS SDK, which no registry here serves: builds sign-in params from a default. */
public class HuaweiIdAuthParamsHelper {

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public HuaweiIdAuthParams createParams() {
        return params;
    }
}
