package com.huawei.hms.support.account.request;

/** Stand-in for the HMS SDK, which no registry here serves: what an account sign-in asks for. */
public class AccountAuthParams {

    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
