/*
 * Keeps the SDK's settings in static fields that apply copies from the host's
 * LoginSdk.LoginConfig. It also holds flow flags (toast pending, login page closed, launched by
 * request) that other code flips through the setters. The ticket domain list and the session
 * cookie's domain and name go into a private preference file, so they outlast the process. Until
 * apply runs, sharedPreferences is null: getTicketDomains then holds only bizDomain, the save
 * methods do nothing and getCookieConfig returns null.
 */
package com.dortefen.loginsdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.external.ILoginBusiness;
import com.dortefen.loginsdk.external.LoginSdk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's running settings: what LoginSdk.register was given, what the passport config sent, and
 * the state of the login flow in progress.
 */
public final class LoginConfig {

    /**
     * Source tag of the register page in the client action log.
     */
    public static final String SYSTEM_PRIVATE_CODE = "loginsdk_register";

    /**
     * Holds only the domain list and the cookie config, apart from the session file of
     * LoginDataStore and the flag file of PreferenceUtils.
     */
    private static final String PREFS_NAME = "loginsdk_config";
    private static final String KEY_DOMAIN_LIST = "domain_list";
    private static final String KEY_COOKIE_DOMAIN = "cookie_domain";
    private static final String KEY_COOKIE_NAME = "cookie_name";

    /**
     * Null until apply; LoginDataStore and PreferenceUtils open their preference files through it
     * and fall back to defaults while it is null.
     */
    public static Context appContext;
    /**
     * String settings start as empty strings, and apply turns a null from the host into an empty
     * string too, so readers never get null from these fields.
     */
    public static String appId = "";
    public static String bizPath = "";
    public static String bizDomain = "";
    public static String userDomain = "";
    public static String loginAppSource = "";
    /**
     * Source tag the client action log and the analytics events carry.
     */
    public static String source = "";
    /**
     * Extras the host set for every login page (LoginSdk.LoginConfig.setExtras).
     */
    public static Bundle extras;
    /**
     * Params of the request LoginClient.launch started last.
     */
    public static Bundle params;
    public static String specialTip = "";
    public static SharedPreferences sharedPreferences;

    /**
     * Starts restricted, so nothing counts as accepted before apply or setPrivacyRestricted says
     * otherwise. Unlike the other flags it is volatile, so a change made on one thread is seen on
     * others.
     */
    private static volatile boolean privacyRestricted = true;
    private static boolean socialEntranceEnabled = true;
    private static boolean showLoginPageToast = false;
    /**
     * Set to showLoginPageToast on each apply and cleared through the setter, so a caller can mark
     * the toast as shown while showLoginPageToast keeps the host's choice.
     */
    private static boolean loginPageToastPending = false;
    private static boolean loginPageClosed = true;
    private static boolean launchedByRequest = false;
    private static ILoginBusiness loginBusiness;
    private static LoginSdk.Environment environment = LoginSdk.Environment.PRODUCT;

    private LoginConfig() {
    }

    /**
     * Takes the host's settings; called once by LoginSdk.register.
     */
    public static void apply(Context context, LoginSdk.LoginConfig config) {
        // Keeps the application context so that a passed Activity is not held in this static
        // field; falls back to the given context when getApplicationContext returns null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        appId = nonNull(config.getAppId());
        bizPath = nonNull(config.getBizPath());
        bizDomain = nonNull(config.getBizDomain());
        userDomain = nonNull(config.getUserDomain());
        loginAppSource = nonNull(config.getLoginAppSource());
        source = nonNull(config.getLogSource());
        specialTip = nonNull(config.getSpecialTip());
        extras = config.getExtras();
        privacyRestricted = config.isPrivacyRestricted();
        socialEntranceEnabled = config.isSocialEntranceEnabled();
        showLoginPageToast = config.isShowLoginPageToast();
        loginPageToastPending = showLoginPageToast;
        loginBusiness = config.getLoginBusiness();
        // A null environment keeps the current value, which is PRODUCT by default.
        if (config.getEnvironment() != null) {
            environment = config.getEnvironment();
        }
    }

    private static String nonNull(String value) {
        return value != null ? value : "";
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static LoginSdk.Environment getEnvironment() {
        return environment;
    }

    public static ILoginBusiness getLoginBusiness() {
        return loginBusiness;
    }

    public static boolean isPrivacyRestricted() {
        return privacyRestricted;
    }

    public static void setPrivacyRestricted(boolean restricted) {
        privacyRestricted = restricted;
    }

    public static boolean isSocialEntranceEnabled() {
        return socialEntranceEnabled;
    }

    /**
     * Whether the host wants the one-time toast on the login page.
     */
    public static boolean isShowLoginPageToast() {
        return showLoginPageToast;
    }

    public static boolean isLoginPageToastPending() {
        return loginPageToastPending;
    }

    public static void setLoginPageToastPending(boolean pending) {
        loginPageToastPending = pending;
    }

    public static boolean isLoginPageClosed() {
        return loginPageClosed;
    }

    public static void setLoginPageClosed(boolean closed) {
        loginPageClosed = closed;
    }

    public static boolean isLaunchedByRequest() {
        return launchedByRequest;
    }

    public static void setLaunchedByRequest(boolean byRequest) {
        launchedByRequest = byRequest;
    }

    /**
     * The domains the login tickets are kept for: the config's domain list, else the biz domain.
     */
    public static List<String> getTicketDomains() {
        // LinkedHashSet drops duplicates and keeps insertion order: stored domains first, then
        // bizDomain if it is new. Example: stored {"x"} with bizDomain "y" gives [x, y]; stored
        // {"y"} with bizDomain "y" gives [y]; nothing stored and an empty bizDomain give an empty
        // list.
        Set<String> domains = new LinkedHashSet<>();
        if (sharedPreferences != null) {
            // The set getStringSet returns is copied into our own set rather than changed; a
            // missing key reads as an empty set.
            domains.addAll(sharedPreferences.getStringSet(KEY_DOMAIN_LIST, new HashSet<String>()));
        }
        if (!TextUtils.isEmpty(bizDomain)) {
            domains.add(bizDomain);
        }
        return new ArrayList<>(domains);
    }

    public static void saveDomainList(Set<String> domains) {
        if (sharedPreferences != null && domains != null) {
            // Replaces the whole stored list with a copy; a null set or a missing preference file
            // is ignored.
            sharedPreferences.edit().putStringSet(KEY_DOMAIN_LIST, new HashSet<>(domains)).apply();
        }
    }

    /**
     * first = cookie domain, second = cookie name of the session ticket.
     */
    public static void saveCookieConfig(Pair<String, String> cookie) {
        if (sharedPreferences != null && cookie != null) {
            // Domain and name are written in one edit, so they are stored together.
            sharedPreferences.edit()
                    .putString(KEY_COOKIE_DOMAIN, cookie.first)
                    .putString(KEY_COOKIE_NAME, cookie.second)
                    .apply();
        }
    }

    public static Pair<String, String> getCookieConfig() {
        if (sharedPreferences == null) {
            return null;
        }
        String domain = sharedPreferences.getString(KEY_COOKIE_DOMAIN, null);
        String name = sharedPreferences.getString(KEY_COOKIE_NAME, null);
        // Only a pair with both parts non-empty counts; if either part is missing, the whole
        // config reads as absent.
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(name)) {
            return null;
        }
        return new Pair<>(domain, name);
    }
}
