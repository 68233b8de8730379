package request;

import android.util.Log;

import org.json.JSONObject;

/**
 * Event log of a captcha flow: every line names the captcha id, the response id of the loaded
 * challenge, its level and the event, with the event's extra data.
 */
public class CaptchaLogger {

    public static void log(String captchaId, String responseId, int level, String event, JSONObject extra) {
        Log.i("CaptchaEvent", "captchaId=" + captchaId + " responseId=" + responseId + " level=" + level
                + " event=" + event + (extra != null ? " " + extra : ""));
    }
}
