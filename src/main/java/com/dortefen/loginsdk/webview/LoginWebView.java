/*
 * WebView set up for the SDK's pages, with JavaScript and DOM storage on. Its client keeps
 * navigation inside the view and turns load events into overlay changes and page callbacks. The
 * overlay and the callback are optional, attached by setters, and checked for null at each event.
 * A redirected flag is set on an intercepted navigation, passed to dispatchFinish and cleared
 * after each finished load.
 */
package com.dortefen.loginsdk.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * WebView of the SDK's web pages: scripts on, every navigation kept inside the view, the page's
 * loading overlay shown while a page loads, and load errors and finished loads reported to the
 * page.
 */
public class LoginWebView extends WebView {

    private RequestLoadingView loadingView;
    private WebViewContract.WebPageListener webCallback;
    private boolean redirected;

    public LoginWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public LoginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                redirected = true;
                // Returning false lets the WebView load the url itself instead of handing it to
                // another app. The flag records that this load came from a navigation.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadingView != null) {
                    loadingView.stateToLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingView != null) {
                    loadingView.stateToNormal();
                }
                if (webCallback != null) {
                    webCallback.dispatchFinish(redirected);
                }
                // Reset after reporting, so the next load counts as unredirected unless another
                // navigation sets the flag again.
                redirected = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource errors, such as a failed image, are ignored. Only a main-frame
                // failure, or one with no request, hides the overlay and calls dispatchError.
                if (request == null || request.isForMainFrame()) {
                    if (loadingView != null) {
                        loadingView.stateToNormal();
                    }
                    if (webCallback != null) {
                        webCallback.dispatchError();
                    }
                }
            }
        });
    }

    public void setRequestLoadingView(RequestLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void setWebCallback(WebViewContract.WebPageListener callback) {
        this.webCallback = callback;
    }
}
