package com.dortefen.wbpush.parameter.bean;

/**
 * A message stored until it can be handed to the app.
 */
public class UnCallBackMessage {
    public PushMessageModel pushMessageModel;

    public UnCallBackMessage() {
    }
}
