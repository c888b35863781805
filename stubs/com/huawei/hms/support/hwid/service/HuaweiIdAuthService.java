package com.huawei.hms.support.hwid.service;

import android.content.Intent;

/** Stand-in for the HMS SDK, which no registry here serves: the sign-in intent already holds a successful sign-in of the stand-in account, so a
 * host that returns it as the activity result is signed in. */
public class HuaweiIdAuthService {

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN").putExtra("HUAWEIID_SIGNIN_RESULT",
                "{\"status\":{\"statusCode\":0,\"statusMessage\":\"success\"},\"displayName\":\"standin-player\"}");
    }
}
