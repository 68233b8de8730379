package com.dortefen.loginsdk.network;

/**
 * Result of one passport request, delivered on the main thread. onError gets transport and parse
 * failures; a passport answer with a non-zero code still arrives in onSuccess.
 */
public abstract class RequestCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(Exception e);
}
