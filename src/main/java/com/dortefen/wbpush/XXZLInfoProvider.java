package com.dortefen.wbpush;

import org.json.JSONObject;

/**
 * Supplies the security ("xxzl") info sent with every arrive and click report.
 */
public interface XXZLInfoProvider {
    JSONObject getXXZLInfo();
}
