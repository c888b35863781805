package com.evvanor.common.model;

/**
 * Init parameters the SDK hands to the channel. The Huawei channel reads its ids from the
 * manifest instead, so it needs none of them.
 */
public class QxInitParams {
}
