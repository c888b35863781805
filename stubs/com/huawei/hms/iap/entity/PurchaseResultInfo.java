package com.huawei.hms.iap.entity;

/** Stand-in for the HMS SDK, which no registry here serves: a checkout's result. */
public class PurchaseResultInfo {

    private final int returnCode;
    private final String inAppPurchaseData, inAppDataSignature;

    public PurchaseResultInfo(int returnCode, String inAppPurchaseData, String inAppDataSignature) {
        this.returnCode = returnCode;
        this.inAppPurchaseData = inAppPurchaseData;
        this.inAppDataSignature = inAppDataSignature;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }

    public String getInAppDataSignature() {
        return inAppDataSignature;
    }
}
