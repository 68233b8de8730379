/*
 * Gathers everything a subclass needs to build and run one network request: the URL, two parameter
 * maps, headers, cookies, an optional file with its key, three behaviour flags, a secure flag, a
 * response parser and a callback. Callers set state through chained mutators that return the
 * builder itself. Subclasses then read that state through the getters. They implement
 * createRequest to turn it into a WuBaRequest and execute to run it, which returns a NetworkResult
 * or throws. The maps are LinkedHashMaps, so entries keep the order in which they were added.
 */
package com.dortefen.loginsdk.network;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * R is the result type shared by the parser and the callback, so a builder's parser output and
 * callback input always agree.
 */
public abstract class RequestBuilder<R> {

    private String mUrl;

    private Map<String, String> mFormParams;

    private Map<String, String> mParams;

    private Map<String, String> mCookies;

    private Map<String, String> mHeaders;

    /**
     * Defaults: caching on, forced refresh off, auto-retry on; the constructor assigns the same
     * values again.
     */
    private boolean mCacheEnabled = true;

    private boolean mForceRefresh = false;
    private boolean mAutoRetry = true;

    private RequestCallback<R> mCallback;

    private ResponseParser<R> mParser;

    private String mFileKey;

    private File mFile;

    /**
     * Only stored and read back here; subclasses decide what a secure request means.
     */
    private boolean secure = false;

    public RequestBuilder<R> setUrl(String url) {
        mUrl = url;
        return this;
    }

    /**
     * A null map is ignored; keys already present are overwritten by the incoming values.
     */
    public RequestBuilder<R> addParams(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return this;
    }

    /**
     * Cookies start as null and the map is created on the first addCookie, so getCookies returns
     * null until a cookie has been added.
     */
    public RequestBuilder<R> addCookie(String key, String value) {
        if (null == mCookies) {
            mCookies = new LinkedHashMap<>();
        }
        mCookies.put(key, value);
        return this;
    }

    public RequestBuilder<R> addFormParam(String key, String value) {
        mFormParams.put(key, value);
        return this;
    }

    /**
     * Null or empty header maps are skipped; existing header names are replaced by the new values.
     */
    public RequestBuilder<R> addHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            mHeaders.putAll(headers);
        }
        return this;
    }

    public RequestBuilder<R> addParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public RequestBuilder<R> addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public RequestBuilder<R> addFormParams(Map<String, String> formParams) {
        if (formParams != null) {
            mFormParams.putAll(formParams);
        }
        return this;
    }

    /**
     * The form-parameter, parameter and header maps are created empty here, so the add methods can
     * put into them without null checks; cookies stay null until addCookie.
     */
    public RequestBuilder(String url) {
        mFormParams = new LinkedHashMap<>();
        mParams = new LinkedHashMap<>();
        mHeaders = new LinkedHashMap<>();
        mCookies = null;
        mCacheEnabled = true;
        mForceRefresh = false;
        mAutoRetry = true;
        secure = false;
        setUrl(url);
    }

    /**
     * Subclasses build the concrete request from the state collected in this builder.
     */
    public abstract WuBaRequest<R> createRequest();

    public abstract NetworkResult execute() throws Exception;

    public boolean isSecure() {
        return secure;
    }

    public RequestBuilder<R> setSecure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public RequestCallback<R> getCallback() {
        return mCallback;
    }

    public RequestBuilder<R> setParser(ResponseParser<R> parser) {
        mParser = parser;
        return this;
    }

    public RequestBuilder<R> setCallback(RequestCallback<R> callback) {
        mCallback = callback;
        return this;
    }

    public String getFileKey() {
        return mFileKey;
    }

    public File getFile() {
        return mFile;
    }

    /**
     * Recreates the map if it is null, so callers always get a non-null, live map; changes to it
     * change the builder.
     */
    public Map<String, String> getParams() {
        if (mParams == null)
            mParams = new LinkedHashMap<>();
        return mParams;
    }

    /**
     * Unlike the other map getters this one does no lazy creation and can return null.
     */
    public Map<String, String> getCookies() {
        return mCookies;
    }

    public Map<String, String> getHeaders() {
        if (mHeaders == null) {
            mHeaders = new LinkedHashMap<>();
        }
        return mHeaders;
    }

    public ResponseParser<R> getParser() {
        return mParser;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getFormParams() {
        if (mFormParams == null) {
            mFormParams = new LinkedHashMap<>();
        }
        return mFormParams;
    }

    public boolean isCacheEnabled() {
        return mCacheEnabled;
    }

    public RequestBuilder<R> setCacheEnabled(boolean enabled) {
        mCacheEnabled = enabled;
        return this;
    }

    public boolean isAutoRetry() {
        return mAutoRetry;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained and has to be called as a
     * separate statement.
     */
    public void setAutoRetry(boolean retry) {
        mAutoRetry = retry;
    }

    public boolean isForceRefresh() {
        return mForceRefresh;
    }

    public RequestBuilder<R> setForceRefresh(boolean forceRefresh) {
        mForceRefresh = forceRefresh;
        return this;
    }

    /**
     * The key and file are always set together; passing a null file clears the upload while
     * keeping the key.
     */
    public RequestBuilder<R> setFile(String fileKey, File file) {
        this.mFileKey = fileKey;
        this.mFile = file;
        return this;
    }

}
