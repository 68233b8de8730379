/*
 * Holds each captcha UI text in three languages, stored under a string key as an array in the
 * order simplified Chinese, traditional Chinese, English. get picks one entry from that array by
 * the language code.
 */
package request;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the captcha UI in its three languages (zh-CN, zh-TW, en). The language comes from the
 * caller of Captcha.showCode; any other language gets simplified Chinese.
 */
public class CaptchaStrings {

    public static final String GET_CODE_BTN = "get_code_btn";
    public static final String CAPTCHA_AGREEMENT = "captcha_agreement";
    public static final String CAPTCHA_TITLE = "captcha_title";
    public static final String VERIFY_NOTICE_TEXT = "verify_notice_text";
    public static final String NETWORK_ERROR_CONTENT = "network_error_content";
    public static final String LOADING = "loading";
    public static final String PROMPT = "prompt";
    public static final String checkButtonText = "check_button_text";
    public static final String clickTipText = "click_tip_text";
    public static final String slideButtonText = "slide_button_text";

    /**
     * Each array has exactly three entries, at index 0 zh-CN, 1 zh-TW, 2 en, as put stores them;
     * get relies on this order.
     */
    private static final Map<String, String[]> TEXTS = new HashMap<String, String[]>();

    static {
        // zh-CN, zh-TW, en
        put(GET_CODE_BTN, "重新获取验证", "重新獲取驗證", "Try again");
        put(CAPTCHA_AGREEMENT, "本验证用于保障您的账号安全", "本驗證用於保障您的帳號安全", "This check keeps your account safe");
        put(CAPTCHA_TITLE, "安全验证", "安全驗證", "Security check");
        put(VERIFY_NOTICE_TEXT, "验证通过", "驗證通過", "Verified");
        put(NETWORK_ERROR_CONTENT, "网络异常，请稍后重试", "網路異常，請稍後重試", "Network error, please try again later");
        put(LOADING, "加载中…", "載入中…", "Loading…");
        put(PROMPT, "请按图中轨迹滑动", "請按圖中軌跡滑動", "Trace the path shown in the picture");
        put(checkButtonText, "确定", "確定", "Confirm");
        put(clickTipText, "请依次点击图中的文字", "請依次點擊圖中的文字", "Tap the characters in order");
        put(slideButtonText, "向右滑动完成拼图", "向右滑動完成拼圖", "Slide right to fit the piece");
    }

    private static void put(String key, String zhCn, String zhTw, String en) {
        TEXTS.put(key, new String[]{zhCn, zhTw, en});
    }

    /**
     * An unknown key returns an empty string, not null. Both zh-TW and zh-HK pick index 1, "en"
     * picks index 2, and anything else, null included, falls back to index 0. For example,
     * get(LOADING, "fr") returns the simplified Chinese text.
     */
    public static String get(String key, String lang) {
        String[] texts = TEXTS.get(key);
        if (texts == null) {
            return "";
        }
        // The language code must match exactly: "en-US" or "zh-tw" falls through to simplified
        // Chinese.
        if ("zh-TW".equals(lang) || "zh-HK".equals(lang)) {
            return texts[1];
        }
        if ("en".equals(lang)) {
            return texts[2];
        }
        return texts[0];
    }
}
