package com.dortefen.loginsdk.activity.account;

import android.text.TextUtils;

import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginDataStore;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.NameAvatarResponse;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.ErrorCode;

import java.io.File;

/**
 * Saves the logged-in user's nickname and/or avatar on the passport. A saved change is written to
 * the session; one that could not be sent is kept for LoginClient.doSaveFaceAndNickname to send
 * again. The callback gets the passport's answer, or null when the request failed.
 */
public class NicknameSaveTask {

    private static final String TAG = "NicknameSaveTask";

    private ICallback<NameAvatarResponse> callback;
    private WuBaRequest<NameAvatarResponse> request;

    public void setCallback(ICallback<NameAvatarResponse> callback) {
        this.callback = callback;
    }

    /**
     * @param nickname the new nickname; empty keeps the current one
     * @param face     the new avatar's url; empty keeps the current one
     */
    public void save(String nickname, String face) {
        send(emptyToNull(nickname), emptyToNull(face), null);
    }

    /**
     * @param userId   the account to change; null for the logged-in one (another account cannot
     *                 be changed here)
     * @param nickName the new nickname, or null
     * @param file     the new avatar picture, or null
     */
    public void update(String userId, String nickName, File file) {
        if (userId != null && !userId.equals(LoginDataStore.getInstance().getUserId())) {
            NameAvatarResponse response = new NameAvatarResponse();
            response.setCode(-4);
            response.setMsg(ErrorCode.getErrorMsg(-4));
            deliver(response);
            return;
        }
        send(emptyToNull(nickName), null, file);
    }

    /**
     * Drops the request in progress; its callback is not called.
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        callback = null;
    }

    private void send(final String nickname, final String face, final File file) {
        request = HttpHelper.updateUserInfo(nickname, face, file, new RequestCallback<NameAvatarResponse>() {
            @Override
            public void onSuccess(NameAvatarResponse result) {
                request = null;
                if (result != null && result.isSucc()) {
                    LoginDataStore.getInstance().updateProfile(result);
                    AccountCountStore.saveFaceAndNickname("", "");
                    if (file != null || face != null) {
                        LoginRouter.notifyResult(LoginRouter.TYPE_FACE_UPLOAD, true, result.getMsg());
                    }
                }
                deliver(result);
            }

            @Override
            public void onError(Exception e) {
                request = null;
                LOGGER.d(TAG, "send", e);
                if (file == null) {
                    AccountCountStore.saveFaceAndNickname(face, nickname);
                }
                deliver(null);
            }
        });
        request.execute();
    }

    private void deliver(NameAvatarResponse response) {
        if (callback != null) {
            callback.call(response);
        }
    }

    private static String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }
}
