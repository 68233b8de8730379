package com.dortefen.loginsdk.thirdapi;

import com.dortefen.loginsdk.model.PassportCommonBean;

/**
 * Outcome of a third-party login or bind.
 */
public interface IThirdLoginCallback {
    void onFinish(boolean isSuccess, PassportCommonBean passportCommonBean);
}
