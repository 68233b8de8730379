package app.http2;

import java.util.HashMap;

/**
 * The parent abstract class of the request interface
 *
 */
public abstract class HttpRequest {

    /**
     * Return the HTTP Method of this request
     */
    public abstract String getMethod();

    /**
     * Returns the request headers of this request, or null
     */
    public abstract HashMap getHeaders();

    /**
     * Return the Url of this request
     */
    public abstract String getUrl();

    /**
     * Returns the content of this request body
     */
    public abstract byte[] getBody();
}
