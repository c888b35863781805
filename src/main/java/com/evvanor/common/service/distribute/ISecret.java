/*
 * The answer reaches Callback1; the tests expect true after the positive button of the
 * onUserAgreement dialog.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;

import com.evvanor.utils.callback.Callback1;

/**
 * The user agreement and privacy policy.
 */
public interface ISecret {

    void onUserAgreement(Activity activity, Callback1 callback1);

    void showPrivacy(Activity activity, Callback1 callback1);
}
