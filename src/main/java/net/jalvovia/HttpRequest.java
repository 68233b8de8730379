/*
 * Supplies the URL, method, body and headers that HttpConnection sends.
 */
package net.jalvovia;

import java.util.HashMap;

public abstract class HttpRequest {

    public abstract String getUrl();

    public abstract String getMethod();


    public abstract byte[] getBody();

    public abstract HashMap<String, String> getHeaders();

}
