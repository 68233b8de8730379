package com.dortefen.xxzl.ianus.fastlogin;

import android.os.Bundle;

/**
 * Result of a fast-login call: code 0 with "suc" and the operator's result text (JSON), or an error
 * code of {@link IanusV2} with its message. extra carries values for a later call, such as the
 * session id of a phone-info request.
 */
public interface IanusV2CallBack {
    void onResult(int code, String msg, String result, Bundle extra);
}
