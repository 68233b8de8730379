/*
 * Sends the two POST requests of the QR-code authorisation page and hands each parsed answer to
 * the UI action registered under that request's key. The page registers its actions with
 * addInitAction and addAuthAction, then calls requestQRInit or requestQRAuth. Only one request is
 * in flight at a time: starting either one cancels the one before, and detach cancels the last.
 */
package com.dortefen.loginsdk.qr;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginRxBasePresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.ResponseParser2;
import com.dortefen.loginsdk.network.WuBaRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the QR-code authorisation page: what the code asks to authorise (with the logged-in
 * user's name and avatar), and the authorisation itself. Each answer reaches the page as (code is
 * 0, answer); a failed request as (false, null).
 */
public class QRAuthPresenter extends LoginRxBasePresenter {

    private static final String TAG = "QRAuthPresenter";
    /**
     * These keys tie each request to its action: qr/init answers go to key 1 and qr/auth answers
     * go to key 2.
     */
    private static final int ACTION_KEY_INIT = 1;
    private static final int ACTION_KEY_AUTH = 2;

    /**
     * The request in flight, kept so that the next send or detach can cancel it.
     */
    private WuBaRequest<String> request;

    public QRAuthPresenter(Activity activity) {
        super();
        setActivity(activity);
    }

    public void addInitAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_INIT, action);
    }

    public void addAuthAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_AUTH, action);
    }

    public void requestQRInit(String token, String subject) {
        send("qr/init", token, subject, ACTION_KEY_INIT);
    }

    public void requestQRAuth(String token, String subject) {
        send("qr/auth", token, subject, ACTION_KEY_AUTH);
    }

    @Override
    public void detach() {
        super.detach();
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    private void send(String path, String token, String subject, final int actionKey) {
        // Cancelling here means a requestQRAuth sent while qr/init is pending drops the init
        // answer.
        if (request != null) {
            request.cancel();
        }
        Map<String, String> params = new HashMap<>();
        // A null token or subject is sent as an empty value rather than leaving the key out.
        params.put("token", token != null ? token : "");
        params.put("subject", subject != null ? subject : "");
        request = HttpHelper.createRequest(path, "POST", null, params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                PassportCommonBean bean = null;
                try {
                    bean = ResponseParser2.parsePassportCommonBean(result);
                } catch (Exception e) {
                    LOGGER.d(TAG, "parse", e);
                }
                // The flag is true only when parsing worked and the code is 0. A parsed answer
                // with another code still reaches the page, as false with the bean attached. A
                // parse failure gives (false, null), the same as a network error.
                callActionWith(actionKey, mapLoginData(bean != null && bean.getCode() == 0, bean));
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "request", e);
                callActionWith(actionKey, mapLoginData(false, null));
            }
        });
        request.execute();
    }
}
