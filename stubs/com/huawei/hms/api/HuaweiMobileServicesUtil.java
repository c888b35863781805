package com.huawei.hms.api;

import android.app.Application;

/** Stand-in for the HMS SDK, which no registry here serves: keeps the game's Application. */
public class HuaweiMobileServicesUtil {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
