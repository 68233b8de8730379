package com.dortefen.loginsdk.actionlog;

/**
 * One client action log entry: page, action and key,value parameter pairs.
 */
public class LogEvent {
    public String pageName;
    public String actionName;
    public String[] params;
}
