package com.dortefen.wbpush.parameter.bean;

/**
 * The common answer of the push server: msgcode 0 means done.
 */
public class MessageReponseInfo {
    public int msgCode;
    public String msgdesc;
    public String data;
}
