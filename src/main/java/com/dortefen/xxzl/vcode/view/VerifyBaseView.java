/*
 * Base class for the captcha views. It keeps the owning CaptchaDialog and routes answers
 * (sendTrack to submitAnswer), refreshes (loadCaptcha) and event logs to it. Subclasses provide
 * show, showResult, reset, onStatus and getLevel. reportEvent tags each event with the dialog's
 * captcha id, response id and the subclass level. reportImageLoad, called from loader threads,
 * sends an imgload event from another new thread.
 */
package com.dortefen.xxzl.vcode.view;

import android.widget.RelativeLayout;

import callback.ImageLoadListener;
import captcha.ui.CaptchaDialog;
import request.CaptchaLogger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VerifyBaseView extends RelativeLayout implements ImageLoadListener {

    public CaptchaDialog host;

    public VerifyBaseView(CaptchaDialog dialog) {
        // The layout uses the dialog's context.
        super(dialog.getContext());
        host = dialog;
    }

    public abstract void show(JSONObject params, String lang);

    public abstract void showResult(boolean success, String message);

    public void onAttached() {
    }

    public void sendTrack(String param) {
        host.submitAnswer(param);
    }

    public void reportEvent(String eventName, JSONObject extra) {
        CaptchaLogger.log(host.getCaptchaId(), host.getResponseId(), getLevel(), eventName, extra);
    }

    public void refresh() {
        host.loadCaptcha();
    }

    // 验证类型编号，随事件一起上报
    public abstract int getLevel();

    public abstract void onStatus(boolean success, String message);

    public abstract void reset();

    @Override
    public void reportImageLoad(final int reqStatus, final long costTime, final String url) {
        // Each call starts its own thread. If building the params fails, the message is added
        // under "exception" and the event is still sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                try {
                    params.put("costtime", costTime);
                    params.put("reqstatus", reqStatus);
                    params.put("url", url);
                } catch (Throwable e) {
                    e.printStackTrace();
                    try {
                        params.put("exception", e.getMessage());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                VerifyBaseView.this.reportEvent("imgload", params);
            }
        }).start();
    }
}
