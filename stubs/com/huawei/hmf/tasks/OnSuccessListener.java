package com.huawei.hmf.tasks;

/** Stand-in for the HMS SDK, which no registry here serves: gets a task's result. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
