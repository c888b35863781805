/*
 * Hooks the game's Application calls, so the channel can set up before any Activity exists.
 */
package com.evvanor.common.service.distribute;

import android.app.Application;
import android.content.Context;

/**
 * The game Application's start, forwarded to the channel.
 */
public interface IApplication {

    void attachBaseContext(Application application, Context context);

    void applicationOnCreate(Application context);
}
