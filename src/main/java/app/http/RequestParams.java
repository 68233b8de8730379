/*
 * Collects form fields in the order they are put, skips null values, and encodes them as a UTF-8
 * form-urlencoded body.
 */
package app.http;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form params of a protocol request, sent as an application/x-www-form-urlencoded body in the
 * order they were put; null values are left out.
 */
public class RequestParams {

    public final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

    public RequestParams put(String key, String value) {
        // Skipping nulls here keeps null out of URLEncoder.encode; putting a key again replaces
        // its value but keeps its first position.
        if (value != null) {
            values.put(key, value);
        }
        return this;
    }

    public byte[] toBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are percent-encoded, with spaces as '+': {a=1, b=x y} gives
                // a=1&b=x+y; no params gives an empty body.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
