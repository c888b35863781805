/*
 * A static helper that looks up the game id in the application's manifest meta-data through
 * PackageManager.
 */
package com.evvanor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SDK's values from the application's manifest meta-data.
 */
public class ManifestUtil {

    /**
     * The game id: meta-data GOWAN_GAMEID with a leading "gowan" removed, or "" when the package
     * cannot be read.
     */
    public static String getGameId(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing key yields the text "null" through String.valueOf.
            String gameId = String.valueOf(metaData.get("GOWAN_GAMEID"));
            // The prefix is five letters long, so "gowan1001" becomes "1001", and a value without
            // the prefix comes back as it is.
            return gameId.startsWith("gowan") ? gameId.substring(5) : gameId;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
