/*
 * Builds a POST request whose parameters carry a timestamp and a signature. The constructor
 * changes the caller's map by adding timestamp and sign, then hands the map to SignedBodyBuilder.
 * getBody builds the body on every call, and no headers are sent.
 */
package app.http2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import aa.SdkConfig;

/**
 * Normal Post request, need to generate Sign
 *
 */
public class SignedPostRequest extends HttpRequest {

    public String url;
    public SignedBodyBuilder bodyBuilder;

    /**
     * Constructor
     * 
     * @param url
     *            URL
     * @param params
     *            Request parameters; a timestamp and the sign are added to them
     */
    public SignedPostRequest(String url, HashMap<String, String> params) {
        this.url = url;
        // Signing runs before the builder receives the map, so the builder sees both added fields.
        // Because the caller's map itself is changed, CaptchaFetcher can read sign from it
        // afterwards.
        addSignature(params);
        bodyBuilder = new SignedBodyBuilder(params);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public byte[] getBody() {
        return bodyBuilder.build();
    }

    @Override
    public HashMap getHeaders() {
        return null;
    }

    /**
     * generate sign
     */
    public final void addSignature(HashMap<String, String> params) {

        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Keys are sorted so the signed string does not depend on HashMap order. Only the values
        // are joined, with no separators; for example, {a=1, b=2, timestamp=9} gives "129". A null
        // value is appended as the text null.
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(params.get(key));
        }
        params.put("sign", SdkConfig.getInstance().sign(sb.toString()));
    }
}
