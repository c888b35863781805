/*
 * Writes debug lines to logcat under the shared tag, or under a tag the caller gives.
 */
package com.evvanor.utils.futils;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public class LoggerUtil {

    private static final String TAG = "qxsdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
