package com.dortefen.loginsdk.network;

/**
 * Turns a response body into the request's result type.
 */
public interface ResponseParser<R> {
    R parse(String body) throws Exception;
}
