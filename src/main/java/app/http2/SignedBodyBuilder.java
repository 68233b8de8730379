package app.http2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Body of a signed POST: the parameters (with timestamp and sign) as an
 * application/x-www-form-urlencoded string.
 */
public class SignedBodyBuilder {

    /**
     * A HashMap, so pairs come out in no fixed order; the map is held, not copied, so later
     * changes show up in build.
     */
    public final HashMap<String, String> params;

    public SignedBodyBuilder(HashMap<String, String> params) {
        this.params = params;
    }

    public byte[] build() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Nulls are skipped before encoding, and the '&' check still puts separators only
                // between pairs that are written.
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Percent-encoded with spaces as '+', so {k=a b} gives k=a+b; an empty map gives
                // an empty body.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
