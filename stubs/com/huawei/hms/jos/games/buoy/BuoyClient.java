package com.huawei.hms.jos.games.buoy;

/** Stand-in for the HMS SDK, which no registry here serves: keeps whether the floating buoy shows. */
public class BuoyClient {

    private static boolean floatWindowShown;

    public static boolean isFloatWindowShown() {
        return floatWindowShown;
    }

    /**
     * Draws no buoy; it only sets a static flag.
     */
    public void showFloatWindow() {
        floatWindowShown = true;
    }

    public void hideFloatWindow() {
        floatWindowShown = false;
    }
}
