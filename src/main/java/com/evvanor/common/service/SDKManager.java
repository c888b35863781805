/*
 * A singleton that builds the agreement dialog on the caller's Activity. The one-argument form
 * shows the same dialog but tells nobody the answer, and the two-argument form reports the chosen
 * button through Callback1.
 */
package com.evvanor.common.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evvanor.utils.callback.Callback1;

/**
 * The SDK's shared services for channels. It shows the common user agreement and privacy dialog.
 */
public class SDKManager {

    private static final SDKManager INSTANCE = new SDKManager();

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the agreement dialog with no one waiting for the answer.
     */
    public void showCommonSecretAgreeView(Activity activity) {
        showCommonSecretAgreeView(activity, null);
    }

    /**
     * Shows the agreement dialog. Agree calls back with true and disagree with false.
     */
    public void showCommonSecretAgreeView(Activity activity, final Callback1 callback) {
        // The Material light alert theme is fixed here, whatever theme the game's Activity uses.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle("用户协议和隐私政策");
        builder.setMessage("请阅读并同意《用户协议》和《隐私政策》后继续游戏。");
        // Back presses and outside taps cannot close the dialog, so it only ends through a button,
        // and a waiting callback always gets true or false.
        builder.setCancelable(false);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The callback is null when the one-argument overload was used, so a click then
                // only closes the dialog.
                if (callback != null) {
                    callback.onCallBack(true);
                }
            }
        });
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (callback != null) {
                    callback.onCallBack(false);
                }
            }
        });
        builder.create().show();
    }
}
