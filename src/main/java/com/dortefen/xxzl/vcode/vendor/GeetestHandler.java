/*
 * Drives a GTCaptcha4Client for CaptchaDialog: show takes the captcha id from the "gt" field,
 * builds a config, registers a success and a failure listener, then opens the captcha with
 * verifyWithCaptcha. On a passed check, four fields of the result JSON (lot_number, pass_token,
 * gen_time, captcha_output) are copied into a new object and given to the host's submitAnswer. On
 * failure, errorCode, description, this handler's level and the full error go to the host's
 * showRetry. Both paths report an event through reportEvent; showResult, reset and onStatus do
 * nothing here.
 */
package com.dortefen.xxzl.vcode.vendor;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.dortefen.xxzl.vcode.Captcha;
import com.dortefen.xxzl.vcode.view.VerifyBaseView;

import captcha.ui.CaptchaDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极验验证：
 * <ol>
 * <li>根据参数初始化极验并显示验证码</li>
 * <li>验证通过后交由宿主校验结果</li>
 * <li>验证失败时由宿主展示重试</li>
 * </ol>
 */
public class GeetestHandler extends VerifyBaseView {
    /**
     * Created from the host's context in the constructor; show configures it with init before
     * verifyWithCaptcha opens the captcha.
     */
    public GTCaptcha4Client client;

    public GeetestHandler(CaptchaDialog host) {
        super(host);
        //获取实例
        client = GTCaptcha4Client.getClient(host.getHostContext());
    }

    /**
     * @return 回调成功信息的宿主
     */
    public static CaptchaDialog getHost(GeetestHandler handler) {
        // Both host getters return the same host field; the listeners use them to reach it from
        // inside their anonymous classes.
        return handler.host;
    }

    /**
     * @return 回调错误信息的宿主
     */
    public static CaptchaDialog getHostForFailure(GeetestHandler handler) {
        return handler.host;
    }

    @Override
    public int getLevel() {
        // Sent as "level" in the JSON that the failure listener hands to showRetry.
        return 31201;
    }

    @Override
    public void onAttached() {
        //释放资源
        if (client != null) {
            client.destroy();
        }
    }

    @Override
    public void onStatus(boolean ready, String name) {

    }

    /**
     * @param origin 验证码参数
     */
    @Override
    public void show(JSONObject origin, String lang) {
        // optString gives "" when "gt" is missing, so an absent id reaches client.init as an empty
        // string instead of throwing here.
        String captchaId = origin.optString("gt");
        // toLanguageCode returns null for anything outside its four cases, and that null goes to
        // setLanguage as is.
        GTCaptcha4Config configuration = new GTCaptcha4Config.Builder()
                //不输出调试日志
                .setDebug(false)
                //传入语言
                .setLanguage(toLanguageCode(lang))
                //超时时间
                .setTimeOut(10000)
                //点击外部可关闭
                .setCanceledOnTouchOutside(true)
                .build();
        //初始化配置
        client.init(captchaId, configuration);
        //增加验证成功回调监听
        client.addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean result, String json) {
                // A false result is ignored, so the host is told nothing in that case.
                if (result) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("result", json);
                        reportEvent("onVerify", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject response = new JSONObject();
                    try {
                        // If json does not parse, response stays empty, the exception is reported,
                        // and "{}" is still submitted below.
                        JSONObject o = new JSONObject(json);
                        response.put("lot_number", o.optString("lot_number"));
                        response.put("pass_token", o.optString("pass_token"));
                        response.put("gen_time", o.optString("gen_time"));
                        response.put("captcha_output", o.optString("captcha_output"));
                    } catch (Throwable t) {
                        t.printStackTrace();
                        try {
                            JSONObject data = new JSONObject();
                            data.put("result", json);
                            data.put("exception", t.getMessage());
                            reportEvent("onVerify", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    getHost(GeetestHandler.this).submitAnswer(response.toString());
                }
            }
        });
        //增加失败回调监听
        client.addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String errorBean) {
                JSONObject response = new JSONObject();
                try {
                    // extend carries the whole parsed error; if errorBean is not valid JSON, the
                    // host still gets "{}" through showRetry.
                    JSONObject errBean = new JSONObject(errorBean);
                    response.put("errorCode", errBean.optString("errorCode"));
                    response.put("description", errBean.optString("errorDesc"));
                    response.put("level", getLevel());
                    response.put("extend", errBean);
                    try {
                        JSONObject data = new JSONObject();
                        data.put("errorBean", errorBean);
                        reportEvent("onError", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        JSONObject data = new JSONObject();
                        data.put("errorBean", errorBean);
                        data.put("exception", e.getMessage());
                        reportEvent("onError", data);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                getHostForFailure(GeetestHandler.this).showRetry(response.toString());
            }
        });
        //显示验证码
        client.verifyWithCaptcha();
    }

    /**
     * 根据语言匹配对应的极验多语言规则
     */
    public final String toLanguageCode(String lang) {
        // For example "zh-HK" gives "zho-hk" and "en" gives "eng".
        String language = null;
        switch (lang) {
            case Captcha.LANG_EN:
                language = "eng";
                break;
            case Captcha.LANG_ZH:
                language = "zho";
                break;
            case "zh-HK":
                language = "zho-hk";
                break;
            case Captcha.LANG_TW:
                language = "zho-tw";
                break;
        }
        return language;
    }

    @Override
    public void showResult(boolean result, String message) {
        //极验无需
    }

    @Override
    public void reset() {
        //极验无需
    }
}
