/*
 * Mutable result filled in by doConnect. Code 0 means success, and only then is body read as the
 * response.
 */
package http;

public final class HttpResponse {
    public int code = 0;
    public String message = "";
    public byte[] body;
}
