/*
 * Hooks the game's Activity passes on to the channel: one per lifecycle event, plus new intents,
 * configuration changes and activity results.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game Activity's lifecycle and results, forwarded to the channel.
 */
public interface IActivityCycle {

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * The tests route sign-in results with request code 3000 and checkout results with
     * ChannelApi.PAY_RESULT through here.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
