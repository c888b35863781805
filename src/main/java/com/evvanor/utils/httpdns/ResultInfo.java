/*
 * Plain public fields with no checks; ChannelApiExample fills only data, with the order id.
 */
package com.evvanor.utils.httpdns;

/**
 * The SDK server's answer: a code (0 is success), a message and the data.
 */
public class ResultInfo {

    public int code;
    public String msg;
    public String data;
}
