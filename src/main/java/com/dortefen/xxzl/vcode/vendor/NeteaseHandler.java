/*
 * Drives the NetEase captcha library for CaptchaDialog. show first builds a CaptchaListener whose
 * callbacks each report an event and then route to the host: a close calls onDismissed, an error
 * calls showRetry with errorCode and description, and a validation with a non-empty validate calls
 * submitAnswer. It then builds the configuration from the "captchaId" field, the mapped language
 * and a loading text, inits the library and starts verification; any failure there is reported and
 * turned into showRetry. The resulting Captcha object is kept so onAttached and onStatus can
 * destroy it.
 */
package com.dortefen.xxzl.vcode.vendor;

import android.text.TextUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.dortefen.xxzl.vcode.view.VerifyBaseView;

import captcha.ui.CaptchaDialog;

import request.CaptchaStrings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网易验证：
 * <ol>
 * <li>根据captchaId初始化验证组件并显示验证码</li>
 * <li>验证通过后交由宿主校验结果</li>
 * <li>验证出错时由宿主展示重试</li>
 * </ol>
 */
public class NeteaseHandler extends VerifyBaseView {
    /**
     * Set only when init succeeds in show; onAttached destroys and nulls it, so a second release
     * does nothing.
     */
    public Captcha captcha;
    /**
     * Rebuilt on every show and passed into the configuration.
     */
    public CaptchaListener listener;

    public NeteaseHandler(CaptchaDialog host) {
        super(host);
    }

    @Override
    public int getLevel() {
        // Unlike GeetestHandler, the error JSON built here does not include this level.
        return 311;
    }

    @Override
    public void onAttached() {
        //释放资源
        if (captcha != null) {
            captcha.destroy();
            captcha = null;
        }
    }

    /**
     * Any status, success or not, releases the captcha through onAttached.
     */
    @Override
    public void onStatus(boolean success, String message) {
        //释放资源
        onAttached();
    }

    /**
     * @param origin 验证码参数
     */
    @Override
    public void show(JSONObject origin, String lang) {
        listener = new CaptchaListener() {
            /**
             * 关闭验证结果回调方法
             */
            @Override
            public void onClose(Captcha.CloseType type)   {
                try {
                    JSONObject data = new JSONObject();
                    data.put("closetype", type);
                    reportEvent("onClose", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every close, whatever its type, dismisses the host.
                getHostForClose(NeteaseHandler.this).onDismissed();
            }

            /**
             * 验证错误结果回调方法
             * @param code 验证错误码
             * @param message 验证错误信息
             */
            @Override
            public void onError(int code, String message)   {
                try {
                    JSONObject data = new JSONObject();
                    data.put("code", code);
                    data.put("msg", message);
                    reportEvent("onError", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject response = new JSONObject();
                try {
                    // Android's JSONObject.put removes the key for a null value, so a null message
                    // leaves description out.
                    response.put("errorCode", code);
                    response.put("description", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        JSONObject data = new JSONObject();
                        data.put("exception", e.getMessage());
                        reportEvent("onError", data);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // Reached after every error, even if building the response failed.
                getHostForError(NeteaseHandler.this).showRetry(response.toString());
            }

            /**
             * 验证准备就绪的回调方法
             */
            @Override
            public void onReady()   {
                reportEvent("onReady",new JSONObject());
            }

            /**
             * 验证成功结果回调方法
             * @param result 验证结果
             * @param validate 用户验证成功后得到的一个结果
             */
            @Override
            public void onValidate(String result, String validate, String msg)   {
                // The same object is both reported and, when validate is non-empty, submitted
                // whole, so the host gets validate, result and msg.
                JSONObject data = new JSONObject();
                try {
                    data.put("validate", validate);
                    data.put("result", result);
                    data.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        JSONObject d = new JSONObject();
                        d.put("exception", e.getMessage());
                        reportEvent("onVerify", d);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                reportEvent("onVerify",data);
                // An empty or null validate means no pass; nothing is submitted and the host is
                // not notified.
                if (!TextUtils.isEmpty(validate)) {
                    //交由宿主校验
                    getHostForSuccess(NeteaseHandler.this).submitAnswer(data.toString());
                }
            }
        };
        try {
            // The context comes from the static Captcha.getContext set in showCode, not from the
            // host; the loading text depends on the host's scene code.
            CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                    .captchaId(origin.optString("captchaId"))
                    .listener(listener)
                    .languageType(toLangType(lang))
                    .hideCloseButton(true)
                    .loadingText(CaptchaStrings.get(CaptchaStrings.LOADING, host.getSceneCode()))
                    .protocol("https")
                    .useDefaultFallback(false)
                    .build(com.dortefen.xxzl.vcode.Captcha.getContext());
            // Any failure here is reported as "onVendorInit" and the host shows its retry.
            captcha = Captcha.getInstance().init(configuration);
            // Starts verification; results come back through listener.
            captcha.validate();
        } catch (Throwable t){
            t.printStackTrace();
            try {
                JSONObject data = new JSONObject();
                data.put("exception", t.getMessage());
                reportEvent("onVendorInit", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // No error code exists here, so showRetry receives an empty "{}".
            getHostForError(NeteaseHandler.this).showRetry(new JSONObject().toString());
        }
    }

    @Override
    public void showResult(boolean result, String message) {
        //网易无需
    }

    @Override
    public void reset() {
        //网易无需
    }

    /**
     * @return 回调成功信息的宿主
     */
    public static CaptchaDialog getHostForSuccess(NeteaseHandler handler) {
        return handler.host;
    }
    /**
     * @return 回调错误信息的宿主
     */
    public static CaptchaDialog getHostForError(NeteaseHandler handler) {
        return handler.host;
    }
    /**
     * @return 回调关闭信息的宿主
     */
    public static CaptchaDialog getHostForClose(NeteaseHandler handler) {
        return handler.host;
    }

    /**
     * 根据语言匹配对应的网易多语言规则
     * 未知的语言类型默认使用简体中文
     */
    public final CaptchaConfiguration.LangType toLangType(String lang) {
        // For example "zh-HK" has no case and stays LANG_ZH_CN.
        CaptchaConfiguration.LangType type = CaptchaConfiguration.LangType.LANG_ZH_CN;
        switch (lang) {
            case com.dortefen.xxzl.vcode.Captcha.LANG_ZH:
                type = CaptchaConfiguration.LangType.LANG_ZH_CN;
                break;
            case com.dortefen.xxzl.vcode.Captcha.LANG_TW:
                type = CaptchaConfiguration.LangType.LANG_ZH_TW;
                break;
            case com.dortefen.xxzl.vcode.Captcha.LANG_EN:
                type = CaptchaConfiguration.LangType.LANG_EN;
                break;
        }
        return type;
    }
}
