package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the HMS SDK, which no registry here serves: a sign-in result parsed from its JSON. */
public class AccountAuthResult {

    private JSONObject json;
    private Status status;

    public AccountAuthResult fromJson(String jsonString) throws JSONException {
        json = new JSONObject(jsonString);
        JSONObject statusJson = json.getJSONObject("status");
        status = new Status(statusJson.getInt("statusCode"), statusJson.optString("statusMessage"));
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public String toJson() {
        return json.toString();
    }
}
