package com.huawei.hms.iap.entity;

/** Stand-in for the HMS SDK, which no registry here serves: asks to consume the owned purchase with a token. */
public class ConsumeOwnedPurchaseReq {

    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
