package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/** Stand-in for the HMS SDK, which no registry here serves: the update check.
 * No update is found unless a test has handed in an ApkUpgradeInfo with setUpgradeInfo. */
public class AppUpdateClient {

    private static ApkUpgradeInfo upgradeInfo;

    /** A test's own call: the update that checks find from now on, or null for none. */
    public static void setUpgradeInfo(ApkUpgradeInfo info) {
        upgradeInfo = info;
    }

    /**
     * Calls onUpdateInfo at once, without asking any server.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent result = new Intent();
        if (upgradeInfo != null) {
            result.putExtra("updatesdk_update_info", upgradeInfo);
        }
        callBack.onUpdateInfo(result);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // Shows a bare dialog whose button does nothing.
        new AlertDialog.Builder(context).setMessage("发现新版本").setCancelable(!forceUpdate)
                .setPositiveButton("更新", null).show();
    }
}
