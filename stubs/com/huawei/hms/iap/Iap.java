package com.huawei.hms.iap;

import android.app.Activity;

/** Stand-in for the HMS SDK, which no registry here serves: hands out the in-app purchase client. */
public class Iap {

    public static IapClient getIapClient(Activity activity) {
        // Ignores the activity, unlike HMS, which binds the client to it.
        return new IapClient();
    }
}
