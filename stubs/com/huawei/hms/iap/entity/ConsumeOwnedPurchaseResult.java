package com.huawei.hms.iap.entity;

/** Stand-in for the HMS SDK, which no registry here serves: a consumed purchase. */
public class ConsumeOwnedPurchaseResult {
}
