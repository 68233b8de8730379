package com.dortefen.loginsdk.activity;

/**
 * What a login web page does when its web view reports an error or a finished load.
 */
public interface IWebPageAction {

    void dispatchError();

    /**
     * @param redirect whether the finished load came from a redirect
     */
    void dispatchFinish(boolean redirect);
}
