package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

/** Stand-in for the HMS SDK, which no registry here serves: the update check's answers. */
public interface CheckUpdateCallBack {

    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateStoreError(int responseCode);
}
