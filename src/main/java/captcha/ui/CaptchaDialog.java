/*
 * Shows a captcha inside a dialog and drives its request and answer cycle against the server.
 * onStart calls loadCaptcha unless a success is already recorded. loadCaptcha sends a
 * CheckRequest, decrypts the returned info through ParamsBuilder, and uses the decrypted type to
 * pick how a VerifyBaseView, built by CaptchaViewFactory for the decrypted level, is placed and
 * shown. submitAnswer sends the user's answer as a VerifyRequest, and handleCheckResult then
 * reloads, resets or records success and dismisses. The loading flag guards loadCaptcha and
 * submitAnswer against overlapping calls, while responseId, ntpEnabled and successToken carry
 * state between requests and out to the listener in onStop.
 */
package captcha.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import captcha.R;

import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.xxzl.vcode.CaptchaListener;
import com.dortefen.xxzl.vcode.view.VerifyBaseView;

import app.http.HttpError;
import app.http.HttpRequestLauncher;
import app.http.JsonCallback;

import factory.CaptchaViewFactory;

import net.jalvovia.HttpConnection;

import request.CaptchaLogger;
import request.CaptchaStrings;
import request.CheckRequest;
import request.ParamsBuilder;
import request.VerifyRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaDialog extends Dialog {

    public ViewGroup container;
    public View contentView;
    public TextView titleView;
    public TextView messageView;
    public ImageView closeButton;
    public TextView agreementView;
    public VerifyBaseView captchaView;
    public Button retryButton;
    public CaptchaListener listener;
    public TextView noticeView;
    /**
     * Starts empty and is replaced from every check response whose code and status are 0. It is
     * sent with the next CheckRequest or VerifyRequest and handed to listener.onFinish.
     */
    public String responseId = "";
    /**
     * True only when the response's "ntp" field is the string "1". It chooses the decryption
     * branch and is passed into VerifyRequest and into the CheckRequest built by verifyCaptcha.
     */
    public boolean ntpEnabled = false;
    /**
     * Stays -1 until an answer is checked, becomes -2 after a failed check and 1 after a
     * successful one. onStart skips reloading at 1, and onStop reports the value.
     */
    public int resultCode = -1;
    public Context context;
    /**
     * Taken from the decrypted config, and passed to ParamsBuilder by verifyCaptcha when the next
     * payload is decrypted.
     */
    public int level = -1;
    public String captchaId;
    public String sceneCode;
    /**
     * Set from the decrypted config; 1, 2 and 3 select a show path, and any other value shows the
     * config's tip.
     */
    public int type = -1;
    /**
     * Overwritten from every non-null check response, failed ones included, so onStop reports
     * whatever the last check returned.
     */
    public String successToken = "";
    /**
     * Set synchronously by setLoadingState so a second loadCaptcha or submitAnswer call returns at
     * once while a request is in flight.
     */
    public boolean loading = false;

    public CaptchaDialog(Context context, String sceneCode) {
        super(context);
        this.sceneCode = sceneCode;
        this.context = context;
        // Android rejects window features requested after content is added, so the no-title
        // feature must come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.captcha_dialog);
        initViews();
    }

    public final void initViews() {
        // Touching outside does not close the dialog; the close button is the user's way out.
        setCanceledOnTouchOutside(false);
        container = findViewById(R.id.host_container);
        contentView = findViewById(R.id.captcha_content);
        titleView = findViewById(R.id.captcha_title);
        messageView = findViewById(R.id.captcha_message);
        closeButton = findViewById(R.id.captcha_close_button);
        // Logs the close with the current id, response id and level, then dismisses; stopping the
        // dialog runs onStop, which reports the current result to the listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                CaptchaLogger.log(captchaId, responseId, level, "clickclosebtn", null);
                dismiss();
            }
        });
        agreementView = findViewById(R.id.captcha_agreement);
        retryButton = findViewById(R.id.captcha_retry_button);
        noticeView = findViewById(R.id.captcha_notice);
        // Every visible label comes from CaptchaStrings keyed by the scene code given to the
        // constructor.
        retryButton.setText(CaptchaStrings.get(CaptchaStrings.GET_CODE_BTN, sceneCode));
        agreementView.setText(CaptchaStrings.get(CaptchaStrings.CAPTCHA_AGREEMENT, sceneCode));
        titleView.setText(CaptchaStrings.get(CaptchaStrings.CAPTCHA_TITLE,sceneCode));
        noticeView.setText(CaptchaStrings.get(CaptchaStrings.VERIFY_NOTICE_TEXT,sceneCode));
    }

    /**
     * Returns this for chaining; it needs to be called before the dialog starts, because onStart's
     * load sends the captcha id.
     */
    public CaptchaDialog setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }

    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStop() {
        // Reports resultCode, responseId and successToken as they stand; a dismiss before any
        // check reports -1 and empty strings.
        if (listener != null) {
            listener.onFinish(this.resultCode, this.responseId, this.successToken);
        }
        if (captchaView != null) {
            // Calls onAttached on the view still held, the same call every teardown path makes
            // before dropping a view.
            captchaView.onAttached();
        }
    }

    public void loadCaptcha() {
        // Returns without sending if a load or answer request is still pending.
        if (loading) {
            return;
        }
        setLoadingState(true);

        // The request carries the scene code and params built with build(true); the response is
        // handled on the JsonCallback below.
        HttpRequestLauncher.send(new CheckRequest(this.captchaId, false, false, this.responseId)
                .setSceneCode(this.sceneCode)
                .setParams((new ParamsBuilder()).setCaptchaId(this.captchaId).setData(
                "310,320,330,340,311,312,31200,31202").build(true)), new JsonCallback() {
            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject response) {
                JSONObject report = new JSONObject();
                String decrypted;
                // A null response means the transport failed; the HttpError's description is shown
                // and its code and description are logged with "-1" as response id and level.
                if (response == null) {
                    showErrorMessage(error.description);

                    try {
                        report.put("err", error.code);
                        report.put("errMsg", error.description);
                        CaptchaLogger.log(getCaptchaId(), "-1", -1, "get_request_error", report);
                    } catch (Throwable t) {
                        t.printStackTrace();

                        try {
                            report.put("exception", t.getMessage());
                            CaptchaLogger.log(getCaptchaId(), "-1", -1, "get_request_error", report);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Both the outer code and data.status must be 0 to proceed; otherwise the
                    // server's "tip" or "message" text is shown as the error.
                    if (response.optInt("code") == 0) {
                        JSONObject data = response.optJSONObject("data");
                        if (data.optInt("status") == 0) {
                            setNtpEnabled(data.optString("ntp").equals("1"));
                            setResponseId(data.optString("responseId"));
                            // the payload is decrypted with the response id the server just returned
                            if (isNtpEnabled() && data.optInt("ntpStatus") == 0) {
                                // With ntp on and ntpStatus 0 the info arrives as a JSON object,
                                // decrypted with an explicit key via execute(false); otherwise
                                // info is read as a string and decrypted via execute(true).
                                decrypted = (new ParamsBuilder()).setAction("get_decrypt").setResponseId(getResponseId())
                                        .setData(data.optJSONObject("info").toString())
                                        .setKey("YOUR_AES_KEY")
                                        .setCaptchaId(getCaptchaId()).execute(false);
                            } else {
                                decrypted = (new ParamsBuilder()).setAction("get_decrypt").setResponseId(getResponseId())
                                        .setData(data.optString("info")).setCaptchaId(getCaptchaId()).execute(true);
                            }

                            // Null or empty output, or output that is not valid JSON, falls back
                            // to the scene's network-error text.
                            if (!TextUtils.isEmpty(decrypted)) {
                                JSONObject config;
                                try {
                                    config = new JSONObject(decrypted);
                                    CaptchaDialog.this.setLevel(config.optInt("level"));
                                    CaptchaDialog.this.setType(config.optInt("type"));
                                    // For example a config with type 3 and level 320 goes to
                                    // showCaptchaWithConfig, which builds a level 320 view and
                                    // shows its "conf" object; type 5 would just display the
                                    // config's tip.
                                    switch (CaptchaDialog.this.getType()) {
                                        case 1:
                                            CaptchaDialog.this.handleLevelResult(config, "YOUR_AES_KEY");
                                            break;
                                        case 2:
                                            CaptchaDialog.this.showHiddenCaptchaWithConfig(config, "YOUR_AES_KEY");
                                            break;
                                        case 3:
                                            CaptchaDialog.this.showCaptchaWithConfig(config, "YOUR_AES_KEY");
                                            break;
                                        default:
                                            CaptchaDialog.this.showErrorMessage(config.optString("tip"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showErrorMessage(CaptchaStrings
                                            .get(CaptchaStrings.NETWORK_ERROR_CONTENT, getSceneCode()));
                                }
                            } else {
                                showErrorMessage(CaptchaStrings
                                        .get(CaptchaStrings.NETWORK_ERROR_CONTENT, getSceneCode()));
                            }
                        } else {
                            showErrorMessage(data.optString("tip"));
                        }
                    } else {
                        showErrorMessage(response.optString("message"));
                    }
                }
            }
        });
    }

    /**
     * Entry point for type 1 results; the key argument is passed through to applyLevelResult.
     */
    public void handleLevelResult(JSONObject config, String key) {
        applyLevelResult(config, key);
    }

    /**
     * Unlike the type 2 and 3 paths, this passes the whole config to the view rather than its
     * "conf" object, and leaves the dialog visible.
     */
    public final void applyLevelResult(JSONObject response, String key) {
        updateView(response.optInt("level"));
        captchaView.show(response, sceneCode);
        setLoadingState(false);
    }

    /**
     * Keeps the current view when its level already matches. Views of level 311, 31201 or 31202
     * are never added to or removed from the container; all others are. Example: going from 320 to
     * 330 removes the 320 view, calls onAttached on it, then creates and adds a 330 view; going
     * from 311 to 320 skips the removal but still adds the new view.
     */
    public final void updateView(int level) {
        VerifyBaseView current = this.captchaView;
        // replace the current captcha view when the requested level differs
        if (current != null && current.getLevel() != level) {
            if (this.captchaView.getLevel() != 311
                    && (this.captchaView.getLevel() != 31202 && this.captchaView.getLevel() != 31201)) {
                this.container.removeView(this.captchaView);
            }
            this.captchaView.onAttached();
            this.captchaView = null;
        }
        // The factory result is assigned inside the condition, so the new view exists even when
        // its level keeps it out of the container.
        if (this.captchaView == null
                && (this.captchaView = CaptchaViewFactory.create(this, level)).getLevel() != 311
                && (this.captchaView.getLevel() != 31202 && this.captchaView.getLevel() != 31201)) {
            this.container.addView(this.captchaView);
        }
        // Hides title, message and retry button so only the captcha area is visible.
        this.titleView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
        this.retryButton.setVisibility(View.GONE);
    }

    /**
     * Shows the title and the given message, tears down any captcha view and clears the loading
     * state; the retry button's visibility is left as it was.
     */
    public final void showErrorMessage(String message) {
        {
            titleView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            if (captchaView != null) {
                container.removeView(captchaView);
                captchaView.onAttached();;
                captchaView = null;
            }

            setLoadingState(false);
        }
    }

    /**
     * Rebuilds the view for the config's level, hides the dialog window, clears loading and hands
     * the view the config's "conf" object; showHiddenCaptchaWithConfig runs the same steps.
     */
    public void showCaptchaWithConfig(JSONObject config, String key) {
        this.updateView(config.optInt("level"));
        this.hide();
        this.setLoadingState(false);
        this.captchaView.show(config.optJSONObject("conf"), this.sceneCode);
    }

    public void showHiddenCaptchaWithConfig(JSONObject config, String tag) {
        this.updateView(config.optInt("level"));
        this.hide();
        this.setLoadingState(false);
        this.captchaView.show(config.optJSONObject("conf"), this.sceneCode);
    }

    public final void setLoadingState(final boolean showLoading) {
        // The flag changes immediately so the request guards see it at once, while the visibility
        // change is posted to the container's message queue.
        loading = showLoading;
        container.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // While loading, contentView is made visible and raised above its siblings;
                    // otherwise it becomes invisible but keeps its layout space.
                    if (showLoading) {
                        contentView.setVisibility(View.VISIBLE);
                        contentView.bringToFront();
                    } else {
                        contentView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Like showErrorMessage but also hides the retry button and re-shows the dialog. The context
     * must be an Activity, or the cast below throws ClassCastException.
     */
    public final void showNetworkError( String message) {
        setLoadingState(false);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        if (captchaView != null) {
            container.removeView(captchaView);
            captchaView.onAttached();;
            captchaView = null;
        }

        Activity activity = (Activity) context;
        // Showing a dialog for a finishing Activity would fail, so the show is skipped then.
        if (!activity.isFinishing()) {
            show();
        }

    }

    public final void handleCheckResult(HttpError error, JSONObject response) {
        String message;
        boolean changed;
        int errorCode;
        boolean success;
        // A null response is treated as a failure with errorCode 0 and no change request, so it
        // always ends in a reset after 500 ms.
        if (response == null) {
            message = error.description;
            changed = false;
            errorCode = 0;
            success = false;
        } else {
            JSONObject data = response.optJSONObject("data");
            // Status 0 in data means success; errorcode and ischange only matter when the check
            // failed.
            errorCode = data.optInt("errorcode");
            success = data.optInt("status") == 0;
            this.successToken = data.optString("successToken");
            changed = data.optBoolean("ischange");
            message = response.optString("message");
        }
        if (!success) {
            captchaView.showResult(success, message);
            resultCode = -2;
            // Errorcode 310 switches to the network-error screen; any other failure keeps the
            // captcha and retries after a delay.
            if (errorCode != 310) {
                final boolean reload = changed;
                // load a new captcha when the server asks for a change, otherwise let the user retry the current one
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(false);
                        if (reload) {
                            loadCaptcha();
                        } else {
                            captchaView.reset();
                        }
                    }
                }, changed ? 1500L : 500L);
            } else {
                showNetworkError(message);
            }
        } else {
            setLoadingState(false);
            // On success the captcha view is hidden behind the notice text, and resultCode 1 stops
            // onStart from loading another captcha.
            container.setVisibility(View.VISIBLE);
            captchaView.setVisibility(View.INVISIBLE);
            container.findViewById(R.id.captcha_notice).setVisibility(View.VISIBLE);
            resultCode = 1;
            captchaView.showResult(success, message);
            // The dialog is re-shown for success unless the view's level is 31201 or 31202, or the
            // Activity is finishing.
            if ((captchaView.getLevel() != 31202 && captchaView.getLevel() != 31201)
                    && !((Activity) context).isFinishing()) {
                show();
            }
            // Dismissal after 500 ms triggers onStop, which reports resultCode 1 and the success
            // token to the listener.
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 500L);
        }
    }

    public void submitAnswer(String answer) {
        // Ignored while a load or earlier answer is pending, so double submits send only one
        // request.
        if (loading) {
            return;
        }
        setLoadingState(true);
        HttpRequestLauncher.send(new VerifyRequest(this.captchaId, this.ntpEnabled).setSceneCode(this.sceneCode)
                .setResponseId(this.responseId).setData(answer), new JsonCallback() {
            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject response) {
                // forward the raw result to the captcha view before evaluating it
                if (captchaView != null) {
                    JSONObject event = new JSONObject();
                    try {
                        if (response != null) {
                            event.put("response", response);
                            captchaView.reportEvent("callback", event);
                        } else {
                            // On a transport failure the error code and description are reported
                            // under "check_request_errors" instead of "callback".
                            event.put("err", error.code);
                            event.put("errMsg", error.description);
                            captchaView.reportEvent("check_request_errors", event);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        try {
                            event.put("exception", t.getMessage());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        captchaView.reportEvent("callback", event);
                    }
                }
                // Runs whether or not a captcha view exists, but handleCheckResult calls into
                // captchaView on both its branches.
                handleCheckResult(error, response);
            }
        });
    }

    public void onDismissed() {
    }

    @Override
    public void onStart() {
        // Called as the dialog starts; once a check has succeeded, showing again does not fetch a
        // new captcha.
        if (this.resultCode != 1) {
            this.loadCaptcha();
        }

    }

    public String getSceneCode() {
        return sceneCode;
    }

    /**
     * Triggered by the retry button with the text RetryTask holds. Unlike loadCaptcha it neither
     * checks nor sets loading, sends no scene code, and passes the current level to ParamsBuilder
     * for decryption.
     */
    public void verifyCaptcha( String data) {
        HttpRequestLauncher.send((new CheckRequest(this.captchaId, true, this.ntpEnabled, this.responseId)).setData(data), new JsonCallback() {
            @Override
            public void onJsonResult(HttpConnection connection, HttpError error, JSONObject response) {
                if (response == null) {
                    showErrorMessage(error.description);
                } else {
                    String decrypted;
                    if (response.optInt("code") == 0) {
                        JSONObject data = response.optJSONObject("data");
                        if (data.optInt("status") == 0) {
                            setNtpEnabled(data.optString("ntp").equals("1"));
                            setResponseId(data.optString("responseId"));
                            // The decryption branches match loadCaptcha's but are written in the
                            // inverted order: string info via execute(true) unless ntp is on and
                            // ntpStatus is 0.
                            if (!isNtpEnabled() || data.optInt("ntpStatus") != 0) {
                                decrypted = (new ParamsBuilder()).setAction("get_decrypt")
                                        .setResponseId(getResponseId()).setLevel(getLevel())
                                        .setData(data.optString("info"))
                                        .setCaptchaId(getCaptchaId()).execute(true);
                            } else {
                                decrypted = (new ParamsBuilder()).setAction("get_decrypt")
                                        .setResponseId(getResponseId()).setLevel(getLevel())
                                        .setData(data.optJSONObject("info").toString())
                                        .setKey("YOUR_AES_KEY")
                                        .setCaptchaId(getCaptchaId()).execute(false);
                            }

                            // Only null is caught here; an empty string fails in the JSON parse
                            // below and lands on the same network-error text.
                            if (decrypted == null) {
                                showErrorMessage(CaptchaStrings
                                        .get(CaptchaStrings.NETWORK_ERROR_CONTENT, getSceneCode()));
                                return;
                            }
                            try {
                                JSONObject config = new JSONObject(decrypted);
                                setLevel(config.optInt("level"));
                                setType(config.optInt("type"));
                                switch (CaptchaDialog.this.getType()) {
                                    case 1:
                                        handleLevelResult(config, "YOUR_AES_KEY");
                                        break;
                                    case 2:
                                        CaptchaDialog.this.showHiddenCaptchaWithConfig(config, "YOUR_SECOND_AES_KEY");
                                        break;
                                    case 3:
                                        CaptchaDialog.this.showCaptchaWithConfig(config, "YOUR_SECOND_AES_KEY");
                                        break;
                                    default:
                                        CaptchaDialog.this.showErrorMessage(config.optString("tip"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showErrorMessage(CaptchaStrings
                                        .get(CaptchaStrings.NETWORK_ERROR_CONTENT, getSceneCode()));
                                return;
                            }
                        } else {
                            CaptchaDialog.this.showErrorMessage(data.optString("tip"));
                        }
                    } else {
                        // This path reads the error text from "msg", whereas loadCaptcha reads
                        // "message".
                        CaptchaDialog.this.showErrorMessage(response.optString("msg"));
                    }

                }
            }
        });
    }

    public String getCaptchaId() {
        return captchaId;
    }

    private void setNtpEnabled(boolean ntp) {
        this.ntpEnabled = ntp;
    }

    private boolean isNtpEnabled() {
        return this.ntpEnabled;
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setResponseId(String id) {
        this.responseId = id;
    }

    /**
     * Lets RetryTask reach the host Activity to check whether it is finishing.
     */
    public Context getHostContext() {
        return context;
    }

    /**
     * The retry screen is built later on the container's message queue by RetryTask, not within
     * this call.
     */
    public void showRetry(String message) {
        container.post(new RetryTask(this, message));
    }

    public String getResponseId() {
        return responseId;
    }

    private void setLevel( int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    private int getType() {
        return this.type;
    }

}
