/*
 * Keeps the passport server config in one private SharedPreferences file and refreshes it from the
 * network. While LoginConfig.appContext is null, reads fall back to their defaults and writes are
 * dropped. fetchConfig requests the config, parses it on a single worker thread against the
 * remembered accounts and biometric records, and posts the resulting suggested accounts to the
 * main thread. When the request fails, the cached suggestions are posted instead. The suggestions
 * also live in a volatile in-memory list, which wins over the saved copy for the rest of the
 * process.
 */
package com.dortefen.loginsdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AppConfigWrapperBean;
import com.dortefen.loginsdk.model.SuggestAccountBean;
import com.dortefen.loginsdk.model.password.CompositeRule;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.repository.AccountRepository;
import com.dortefen.loginsdk.task.callback.ICallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import login.config.ConfigParser;

/**
 * The passport config (texts, switches, password rules, suggested accounts) as the last config
 * answer left it, and the fetch of a fresh one.
 */
public final class ConfigStore {

    private static final String TAG = "ConfigStore";
    private static final String PREFS_NAME = "loginsdk_server_config";
    private static final String KEY_CONFIG_JSON = "config_json";
    private static final String KEY_LOGIN_TYPE_RANK = "login_type_rank";
    private static final String KEY_PASSWORD_RULES = "password_rules";
    private static final String KEY_SUGGEST_ACCOUNTS = "suggest_accounts";
    private static final String KEY_INVALID_IMEIS = "invalid_imeis";

    /**
     * A single thread, so the parses of overlapping fetches run one after another and never at the
     * same time.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    /**
     * Posts results to the main looper, whichever thread produced them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The suggestions of the last parse in this process, with their tickets and biometric records.
     */
    private static volatile List<SuggestAccountBean> suggestAccounts;

    private ConfigStore() {
    }

    /**
     * Returns null before appContext is set; every accessor below checks for that.
     */
    private static SharedPreferences prefs() {
        Context context = LoginConfig.appContext;
        return context != null ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) : null;
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getInt(key, defValue) : defValue;
    }

    public static void putInt(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getLong(key, defValue) : defValue;
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static String getString(String key) {
        SharedPreferences prefs = prefs();
        // A missing key and a missing context both read as an empty string, which the JSON readers
        // treat as nothing saved.
        return prefs != null ? prefs.getString(key, "") : "";
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply() updates the in-memory prefs at once and writes to disk in the background.
            prefs.edit().putString(key, value).apply();
        }
    }

    public static void saveConfigJson(String json) {
        putString(KEY_CONFIG_JSON, json);
    }

    public static void saveLoginTypeRank(List<Integer> rank) {
        // Stored as a JSON array string, for example [2,1,3].
        putString(KEY_LOGIN_TYPE_RANK, new JSONArray(rank).toString());
    }

    public static void savePasswordRules(List<CompositeRule> rules) {
        JSONArray array = new JSONArray();
        // A null list is saved as an empty array, so getPasswordRules then returns no rules.
        if (rules != null) {
            for (CompositeRule rule : rules) {
                array.put(rule.encode());
            }
        }
        putString(KEY_PASSWORD_RULES, array.toString());
    }

    /**
     * The password rules the config (or the built-in default) set; empty when none was saved.
     */
    public static ArrayList<CompositeRule> getPasswordRules() {
        ArrayList<CompositeRule> rules = new ArrayList<>();
        String json = getString(KEY_PASSWORD_RULES);
        if (TextUtils.isEmpty(json)) {
            return rules;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                CompositeRule rule = new CompositeRule();
                rule.decode(array.getJSONObject(i));
                rules.add(rule);
            }
        } catch (Exception e) {
            // A bad entry stops decoding, but the rules decoded before it are still returned.
            LOGGER.d(TAG, "getPasswordRules:", e);
        }
        return rules;
    }

    public static void saveInvalidImeis(Set<String> imeis) {
        SharedPreferences prefs = prefs();
        // A null set is ignored, and the saved set stays as it was.
        if (prefs != null && imeis != null) {
            prefs.edit().putStringSet(KEY_INVALID_IMEIS, new HashSet<>(imeis)).apply();
        }
    }

    public static void saveSuggestAccounts(List<SuggestAccountBean> accounts) {
        // The memory copy is set before the disk write, and it is a copy, so later changes to the
        // caller's list do not reach it.
        suggestAccounts = accounts != null ? new ArrayList<>(accounts) : new ArrayList<SuggestAccountBean>();
        JSONArray array = new JSONArray();
        if (accounts != null) {
            for (SuggestAccountBean account : accounts) {
                array.put(account.encode());
            }
        }
        putString(KEY_SUGGEST_ACCOUNTS, array.toString());
    }

    /**
     * The suggested accounts of the last config. Across a restart only what the config said is
     * kept (not the matched tickets and biometric records), until the next fetch.
     */
    public static List<SuggestAccountBean> getCachedSuggestAccounts() {
        // Memory comes first because it holds what the last parse attached; each call hands out a
        // new list, so callers cannot change the cache.
        if (suggestAccounts != null) {
            return new ArrayList<>(suggestAccounts);
        }
        List<SuggestAccountBean> accounts = new ArrayList<>();
        String json = getString(KEY_SUGGEST_ACCOUNTS);
        // With no memory copy, as after a restart, the saved JSON is decoded instead.
        if (TextUtils.isEmpty(json)) {
            return accounts;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                SuggestAccountBean account = new SuggestAccountBean();
                account.decode(array.getJSONObject(i));
                accounts.add(account);
            }
        } catch (Exception e) {
            // As with the rules, a bad entry ends decoding and the entries before it are kept.
            LOGGER.d(TAG, "getCachedSuggestAccounts:", e);
        }
        return accounts;
    }

    /**
     * Fetches the config and parses it against the device's remembered accounts and biometric
     * records; the callback gets the suggested accounts (on the main thread), or the cached ones
     * when the fetch fails.
     */
    public static void fetchSuggestAccounts(final ICallback<List<SuggestAccountBean>> callback) {
        fetchConfig(callback);
    }

    public static void fetchConfig(final ICallback<List<SuggestAccountBean>> callback) {
        HttpHelper.requestConfig(new RequestCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                // The parse runs on the worker because it reads the stored users and biometric
                // records through the Sync calls.
                WORKER.execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<SuggestAccountBean> suggested = parse(result);
                        deliver(callback, suggested);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "fetchConfig:", e);
                // A failed request still answers the callback, with the cached suggestions.
                deliver(callback, getCachedSuggestAccounts());
            }
        }).execute();
    }

    private static List<SuggestAccountBean> parse(String json) {
        // Bundles the raw JSON with every remembered user and biometric record so the parser can
        // match suggestions against them.
        AppConfigWrapperBean wrapper = new AppConfigWrapperBean(json,
                AccountRepository.getInstance().getAllUsersSync(),
                AccountRepository.getInstance().getAllBiometricsSync());
        ConfigParser.parseConfig(wrapper, true);
        // Returns whatever the suggestion cache holds once parseConfig has run, not a list taken
        // from the parser.
        return getCachedSuggestAccounts();
    }

    private static void deliver(final ICallback<List<SuggestAccountBean>> callback, final List<SuggestAccountBean> accounts) {
        // onLogout fetches with a null callback, so the result is only cached.
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.call(accounts);
            }
        });
    }

    /**
     * After a logout the suggestions may change; with reAuth the config is fetched again.
     */
    public static void onLogout(boolean reAuth) {
        // Refetches only on reAuth, when a context exists and privacy restriction is off.
        if (reAuth && LoginConfig.appContext != null && !LoginConfig.isPrivacyRestricted()) {
            fetchConfig(null);
        }
    }

    /**
     * Forgets the user's suggested account (clear login traces).
     */
    public static void clearUserData(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        List<SuggestAccountBean> kept = new ArrayList<>();
        for (SuggestAccountBean account : getCachedSuggestAccounts()) {
            // Entries whose cloud user id differs from uid are kept, including ones with no id;
            // for example, uid A over [A, B] saves [B].
            if (!uid.equals(account.getCloudUserId())) {
                kept.add(account);
            }
        }
        // Rewrites both the memory list and the saved JSON.
        saveSuggestAccounts(kept);
    }
}
