/*
 * An untyped one-answer callback; the agreement dialog passes a Boolean.
 */
package com.evvanor.utils.callback;

/**
 * A callback with one answer.
 */
public interface Callback1 {

    void onCallBack(Object arg);
}
