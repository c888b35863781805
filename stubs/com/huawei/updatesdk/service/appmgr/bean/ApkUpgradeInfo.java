package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** Stand-in for the HMS SDK, which no registry here serves: an update that a check found. */
public class ApkUpgradeInfo implements Serializable {
}
