/*
 * Writes debug lines to logcat under a tag of its own, kept apart from LoggerUtil's.
 */
package com.evvanor.utils.futils;

import android.util.Log;

/**
 * The SDK's log of payment values.
 */
public class FLoggerUtil {

    private static final String TAG = "qxsdk_f";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
