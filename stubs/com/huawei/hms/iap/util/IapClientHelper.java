package com.huawei.hms.iap.util;

import android.content.Intent;

/** Stand-in for the HMS SDK, which no registry here serves: reads the return code that a checkout result carries. */
public class IapClientHelper {

    public static final String RETURN_CODE = "returnCode";

    public static int parseRespCodeFromIntent(Intent intent) {
        return intent.getIntExtra(RETURN_CODE, -1);
    }
}
