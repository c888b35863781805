package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

/** Stand-in for the HMS SDK, which no registry here serves: JOS init, which succeeds. */
public class JosAppsClient {

    public Task<Void> init(AppParams appParams) {
        return Task.succeeded(null);
    }
}
