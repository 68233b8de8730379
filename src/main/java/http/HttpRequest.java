/*
 * Holds one POST request: target URL, callback, body text, and a header whose name is always appid
 * and whose value is the caller's argument.
 */
package http;

public final class HttpRequest {
    public final String url;
    public final HttpCallback callback;
    public final String data;
    public final String headerKey;
    public final String headerValue;

    public HttpRequest(String url, HttpCallback callback, String data, String headerValue) {
        this.url = url;
        this.callback = callback;
        this.data = data;
        this.headerKey = "appid";
        this.headerValue = headerValue;
    }
}
