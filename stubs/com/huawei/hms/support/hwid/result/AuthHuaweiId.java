package com.huawei.hms.support.hwid.result;

/** Stand-in for the HMS SDK, which no registry here serves: a signed-in HUAWEI ID. */
public class AuthHuaweiId {
}
