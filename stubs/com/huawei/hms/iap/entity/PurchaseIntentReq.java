package com.huawei.hms.iap.entity;

/** Stand-in for the HMS SDK, which no registry here serves: asks for a checkout of a product from the catalogue. */
public class PurchaseIntentReq {

    private String productId, developerPayload;
    private int priceType;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
