package com.huawei.hms.jos;

/** Stand-in for the HMS SDK, which no registry here serves: told when anti-addiction rules end the game. */
public interface AntiAddictionCallback {
    void onExit();
}
