/*
 * Base web screen for login flows. onCreate inflates a title bar, loading view, LoginWebView and a
 * network-error overlay, then registers callbacks that close the screen after a successful login
 * or password reset. Loading starts when onMatchPage supplies the URL and title, and loadUrl posts
 * the actual load. The web view reports back through dispatchError and dispatchFinish, which
 * switch between page and overlay by network state and may adopt the page title. onDestroy tears
 * down the web view and unregisters both callbacks.
 */
package com.dortefen.loginsdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.internal.LoginCallbackRegistry;
import com.dortefen.loginsdk.internal.LoginEventCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.thread.ThreadHelper;
import com.dortefen.loginsdk.utils.NetworkUtils;
import com.dortefen.loginsdk.utils.StringUtils;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.webview.LoginWebView;
import com.dortefen.loginsdk.webview.WebViewContract;
import com.dortefen.wmda.autobury.WmdaAgent;

@Keep
public abstract class LoginBaseWebActivity extends LoginBaseFragmentActivity implements View.OnClickListener, WebViewContract.WebPageListener, IWebPageAction {

    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    private static final String TAG = "LoginBaseWebActivity";

    protected ImageButton mTitleLeftBtn;
    protected TextView mTitleText;
    protected LoginWebView mLoginWebView;
    protected RequestLoadingView mLoadingView;
    private RelativeLayout mWebErrorLayout;
    Button mWebErrorBtn;

    /**
     * Title given by onMatchPage; while it is blank, dispatchFinish may show the page's own title.
     */
    protected String mTitle;
    /**
     * Address used by loadUrl, including when retry finds the web view without a URL.
     */
    protected String mUrl;

    /**
     * Closes the screen when login finishes with a true result, unless it is already closing or
     * destroyed.
     */
    private LoginEventCallback mLoginEventCallback = new LoginEventCallback() {
        @Override
        public void onLoginFinished(boolean result, String cause, PassportCommonBean bean) {
            super.onLoginFinished(result, cause, bean);
            if (result && !isFinishing() && !isDestroyed()){
                finish();
            }
        }
    };

    /**
     * Same rule for a finished password reset; registered with LoginClient instead of the callback
     * registry.
     */
    private SimpleLoginCallback mSimpleLoginCallback = new SimpleLoginCallback() {
        @Override
        public void onResetPasswordFinished(boolean result, String cause) {
            super.onResetPasswordFinished(result, cause);
            if (result && !isFinishing() && !isDestroyed()){
                finish();
            }
        }
    };

    private void initView() {

        mTitleLeftBtn = findViewById(R.id.title_left_btn);
        mTitleLeftBtn.setOnClickListener(this);

        mLoadingView = findViewById(R.id.loginsdk_request_loading);
        mLoadingView.setOnButClickListener(null);

        // A failure here is only logged and can leave mLoginWebView null, which loadUrl,
        // dispatchFinish and onDestroy check for.
        try {
            mLoginWebView = findViewById(R.id.loginsdk_webview);
            mLoginWebView.setRequestLoadingView(mLoadingView);
            mLoginWebView.requestFocus();
            mLoginWebView.setFocusableInTouchMode(true);
            mLoginWebView.setFocusable(true);
        } catch (Throwable e) {
            LOGGER.d(TAG, "webview发生异常！：" + e.toString());
            e.printStackTrace();
        }

        mTitleText = findViewById(R.id.title);

        mWebErrorLayout = findViewById(R.id.loginsdk_weberror);
        // Setting a click listener makes the overlay clickable, so taps on it are recorded and do
        // not reach the views beneath.
        mWebErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
            }
        });
        mWebErrorBtn = findViewById(R.id.loginsdk_wb_retry);
        mWebErrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(R.string.net_unavailable_exception_msg);
                } else {
                    // An empty URL means the first load never started, so it is started instead of
                    // reloaded.
                    if (TextUtils.isEmpty(mLoginWebView.getUrl())) {
                        loadUrl();
                    } else {
                        mLoginWebView.reload();
                    }
                    LoginActionLog.writeClientLog(LoginBaseWebActivity.this, "nonetwork", "reload");
                }
            }
        });
    }

    /**
     * Shows the page title in the title bar.
     */
    protected void setActivityTitle(String title) {
        if (mTitleText != null) {
            mTitleText.setText(title);
        }
    }

    /**
     * Title是否可用
     */
    private boolean isTitleAvailable(String title) {
        // Rejects empty titles and any containing http or passport; for example, a title that is
        // just the page address is rejected, while a plain title such as Verify is kept.
        return !TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("passport");
    }

    /**
     * 加载地址
     */
    private void loadUrl() {
        // The load runs later from ThreadHelper's queue, so it rechecks that the activity is alive
        // and the web view still exists; onDestroy nulls the field for this check.
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed() && !isFinishing() && mLoginWebView != null) {
                    // Makes this activity the page listener, so dispatchError and dispatchFinish
                    // come back here.
                    mLoginWebView.setWebCallback(LoginBaseWebActivity.this);
                    LOGGER.d(TAG, "loadUrl:" + mUrl);
                    mLoginWebView.loadUrl(mUrl);
                }
            }
        });
    }

    @Override
    public void dispatchError() {
        if (isFinishing()) {
            return;
        }
        // The overlay is shown only when offline; other load errors leave the page as it is.
        if (!NetworkUtils.isNetworkAvailable()) {
            mLoginWebView.clearFocus();
            mWebErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dispatchFinish(boolean redirect) {
        if (isFinishing()) {
            return;
        }
        // Offline hides the page behind the error overlay; online shows the page and hides the
        // overlay, for example after a successful retry.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (mWebErrorLayout != null) {
                mLoginWebView.clearFocus();
                mWebErrorLayout.setVisibility(View.VISIBLE);
            }
            if (mLoginWebView != null) {
                mLoginWebView.setVisibility(View.GONE);
            }
        } else {
            if (mWebErrorLayout != null) {
                mWebErrorLayout.setVisibility(View.GONE);
            }
            if (mLoginWebView != null) {
                mLoginWebView.setVisibility(View.VISIBLE);
            }
        }
        if (mLoginWebView != null) {
            String title = mLoginWebView.getTitle();
            if (StringUtils.isBlank(mTitle) && isTitleAvailable(title)) {
                setActivityTitle(title);
            }
        }
    }

    /**
     * Left empty so touch-up events here do not hide the keyboard, as BaseFragmentActivity's
     * onTouchEvent otherwise would.
     */
    @Override
    public void hideSoftInput() {
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.title_left_btn) {
            ActivityUtils.closeDialogAcitvityTrans(this);
            // Clears the user center's pending jump exception before closing.
            UserCenter.getUserInstance().setJumpToOtherException(null);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_account_dangerlogin_webview);
        initView();
        LoginCallbackRegistry.register(mLoginEventCallback);
        LoginClient.register(mSimpleLoginCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed from its parent before destroy, then nulled so any pending posted load skips it.
        if (mLoginWebView != null) {
            ((ViewGroup) mLoginWebView.getParent()).removeView(mLoginWebView);
            mLoginWebView.destroy();
            mLoginWebView = null;
        }
        LoginCallbackRegistry.unregister(mLoginEventCallback);
        LoginClient.unregister(mSimpleLoginCallback);
    }

    public void onMatchPage(String url, String title) {
        mUrl = url;
        mTitle = title;
        if (!TextUtils.isEmpty(mTitle)) {
            setActivityTitle(mTitle);
        }
        // While offline no load is attempted and the overlay is shown; the retry button starts the
        // load later.
        if (!NetworkUtils.isNetworkAvailable()) {
            mLoginWebView.clearFocus();
            mWebErrorLayout.setVisibility(View.VISIBLE);
        } else {
            loadUrl();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
