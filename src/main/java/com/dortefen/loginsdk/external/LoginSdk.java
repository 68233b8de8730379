/*
 * Starts the SDK from a LoginSdk.LoginConfig that the host fills through chained setters, each
 * returning the same config. register copies the settings into the data-layer LoginConfig and
 * LoginEnvironment, installs the host's logger and action-log sink, and marks the SDK initialized.
 * It then migrates history accounts, runs the deferred start-up tasks and, only when privacy is
 * not restricted, fetches the passport config. The synchronized method and the initialized flag
 * make every call after the first successful one return at once.
 */
package com.dortefen.loginsdk.external;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.loginsdk.actionlog.ActionLogManager;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.data.LoginEnvironment;
import com.dortefen.loginsdk.inittask.LazyInitTaskServiceImpl;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AuthSchemeBean;
import com.dortefen.loginsdk.remember.RememberAccountMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up of the login SDK. The host calls register once, from Application.onCreate, with its
 * settings; the SDK then runs its deferred start-up tasks and, when the privacy notice was
 * accepted, fetches the passport config.
 */
public final class LoginSdk {

    /**
     * Volatile so that isInitialized on any thread sees the value register set under its lock.
     */
    private static volatile boolean initialized;

    /**
     * Passport environment the host runs against.
     */
    public enum Environment {
        PRODUCT, TEST
    }

    /**
     * The host's settings.
     */
    public static class LoginConfig {
        private String appId;
        private String bizPath;
        private String bizDomain;
        private String userDomain;
        private String loginAppSource;
        private String logSource;
        private String specialTip;
        private Bundle extras;
        /**
         * Defaults: PRODUCT environment, privacy restricted and social entrance enabled. The other
         * flags start false and the strings null, which the data-layer apply turns into empty
         * strings.
         */
        private Environment environment = Environment.PRODUCT;
        private boolean privacyRestricted = true;
        private boolean socialEntranceEnabled = true;
        private boolean showLoginPageToast;
        private boolean guestMode;
        private ILoginBusiness loginBusiness;
        private ILogger logger;
        private ILoginAction loginAction;
        /**
         * Final, and handed out as is by getAuthSchemes, so callers see and can change the live
         * list rather than a copy.
         */
        private final List<AuthSchemeBean> authSchemes = new ArrayList<>();

        public LoginConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public LoginConfig setBizPath(String bizPath) {
            this.bizPath = bizPath;
            return this;
        }

        public LoginConfig setBizDomain(String bizDomain) {
            this.bizDomain = bizDomain;
            return this;
        }

        public LoginConfig setUserDomain(String userDomain) {
            this.userDomain = userDomain;
            return this;
        }

        public LoginConfig setLoginAppSource(String loginAppSource) {
            this.loginAppSource = loginAppSource;
            return this;
        }

        public LoginConfig setLogSource(String logSource) {
            this.logSource = logSource;
            return this;
        }

        public LoginConfig setSpecialTip(String specialTip) {
            this.specialTip = specialTip;
            return this;
        }

        public LoginConfig setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public LoginConfig setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        /**
         * True until the user accepted the privacy notice: nothing is reported or prefetched.
         */
        public LoginConfig setPrivacyRestricted(boolean privacyRestricted) {
            this.privacyRestricted = privacyRestricted;
            return this;
        }

        public LoginConfig setSocialEntranceEnabled(boolean socialEntranceEnabled) {
            this.socialEntranceEnabled = socialEntranceEnabled;
            return this;
        }

        public LoginConfig setShowLoginPageToast(boolean showLoginPageToast) {
            this.showLoginPageToast = showLoginPageToast;
            return this;
        }

        public LoginConfig setGuestMode(boolean guestMode) {
            this.guestMode = guestMode;
            return this;
        }

        public LoginConfig setLoginBusiness(ILoginBusiness loginBusiness) {
            this.loginBusiness = loginBusiness;
            return this;
        }

        public LoginConfig setLogger(ILogger logger) {
            this.logger = logger;
            return this;
        }

        public LoginConfig setLoginAction(ILoginAction loginAction) {
            this.loginAction = loginAction;
            return this;
        }

        /**
         * A partner app that may authorise logins for this app.
         */
        public LoginConfig addAuthScheme(AuthSchemeBean scheme) {
            // A null scheme is skipped, so addAuthScheme never puts a null into the list.
            if (scheme != null) {
                authSchemes.add(scheme);
            }
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public String getBizPath() {
            return bizPath;
        }

        public String getBizDomain() {
            return bizDomain;
        }

        public String getUserDomain() {
            return userDomain;
        }

        public String getLoginAppSource() {
            return loginAppSource;
        }

        public String getLogSource() {
            return logSource;
        }

        public String getSpecialTip() {
            return specialTip;
        }

        public Bundle getExtras() {
            return extras;
        }

        public Environment getEnvironment() {
            return environment;
        }

        public boolean isPrivacyRestricted() {
            return privacyRestricted;
        }

        public boolean isSocialEntranceEnabled() {
            return socialEntranceEnabled;
        }

        public boolean isShowLoginPageToast() {
            return showLoginPageToast;
        }

        public boolean isGuestMode() {
            return guestMode;
        }

        public ILoginBusiness getLoginBusiness() {
            return loginBusiness;
        }

        public List<AuthSchemeBean> getAuthSchemes() {
            return authSchemes;
        }
    }

    /**
     * No instances; everything here is static.
     */
    private LoginSdk() {
    }

    /**
     * Starts the SDK; later calls do nothing.
     */
    public static synchronized void register(Context context, LoginConfig config) {
        // A null context or config returns without setting initialized, so a later call with valid
        // arguments still starts the SDK.
        if (initialized || context == null || config == null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Settings are stored before initialized turns true and before the start-up steps below
        // run, so anything those steps read from the data-layer LoginConfig is already filled in.
        com.dortefen.loginsdk.data.LoginConfig.apply(appContext, config);
        // Keeps the whole config object, which the guest-mode check and later start-up tasks read.
        LoginEnvironment.init(appContext, config);
        // A null logger or action sink leaves whatever was installed before.
        if (config.logger != null) {
            LOGGER.setLogger(config.logger);
        }
        if (config.loginAction != null) {
            ActionLogManager.getInstance().setLoginAction(config.loginAction);
        }
        // Set before the start-up steps run, so if one of them throws, later register calls still
        // return early.
        initialized = true;
        RememberAccountMgr.migrateHistoryAccounts();
        LazyInitTaskServiceImpl.getInstance().runAllLazyTask();
        // Uses the value given at register; a later switch through the data-layer
        // setPrivacyRestricted does not start a fetch here. Null is passed as the fetch's
        // callback.
        if (!config.privacyRestricted) {
            ConfigStore.fetchConfig(null);
        }
        // A null bizPath is logged as the text null, because the raw config field is used rather
        // than the normalised copy.
        LOGGER.log("LoginSdk registered, bizPath:" + config.bizPath);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
