package com.huawei.hms.iap.entity;

/** Stand-in for the HMS SDK, which no registry here serves: asks for a checkout of a product priced by the request. */
public class PurchaseIntentWithPriceReq extends PurchaseIntentReq {

    private String amount, productName, country, currency, sdkChannel, serviceCatalog;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }
}
