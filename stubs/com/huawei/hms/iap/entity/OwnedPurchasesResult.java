package com.huawei.hms.iap.entity;

import java.util.List;

/** Stand-in for the HMS SDK, which no registry here serves: the owned purchases' data and signatures, paired by index. */
public class OwnedPurchasesResult {

    private final List<String> inAppPurchaseDataList, inAppSignature;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList, List<String> inAppSignature) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
        this.inAppSignature = inAppSignature;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }
}
