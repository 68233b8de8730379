package com.dortefen.loginsdk.webview;

/**
 * Between LoginWebView and the page that shows it.
 */
public interface WebViewContract {

    /**
     * Load events the web view reports to its page.
     */
    interface WebPageListener {

        void dispatchError();

        /**
         * @param redirect whether the finished load followed a redirect
         */
        void dispatchFinish(boolean redirect);
    }
}
