/*
 * Stand-in for China Mobile one-tap login (cmic quick_login SDK jar, China Mobile's own download,
 * not served here). TokenListener: told the result JSON of one AuthnHelper request.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject jsonObject);
}
