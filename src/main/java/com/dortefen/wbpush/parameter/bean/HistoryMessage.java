package com.dortefen.wbpush.parameter.bean;

/**
 * A received message, kept for a week to drop repeats.
 */
public class HistoryMessage {
    public String msgid;
    public String customer;
    public boolean passthrough;
    public long receivertime;

    public HistoryMessage(String msgid, String customer, boolean passthrough, long receivertime) {
        this.msgid = msgid;
        this.customer = customer;
        this.passthrough = passthrough;
        this.receivertime = receivertime;
    }
}
