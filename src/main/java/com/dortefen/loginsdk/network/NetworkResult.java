package com.dortefen.loginsdk.network;

/**
 * Raw outcome of one HTTP exchange.
 */
public class NetworkResult {

    private final int statusCode;
    private final String body;

    public NetworkResult(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
