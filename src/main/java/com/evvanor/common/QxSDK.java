/*
 * Declares the listener a channel calls once its init has succeeded.
 */
package com.evvanor.common;

/**
 * The game SDK's entry point, as far as a channel plug-in sees it: the listener a game hands to
 * init.
 */
public class QxSDK {

    public interface QxSDKListener {
        void onInitSuccess();
    }
}
