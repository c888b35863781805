/*
 * Holds the callback through which an answer from the SDK server reaches a channel.
 */
package com.evvanor.utils.httpdns;

/**
 * The SDK's requests to its server; a channel sees only the callback that gets the answer.
 */
public class HttpsRequest {

    public interface ResultInfoCallBack {
        void onFinish(ResultInfo resultInfo);
    }
}
