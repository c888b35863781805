package com.huawei.hmf.tasks;

/** Stand-in for the HMS SDK, which no registry here serves: gets a task's failure. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
