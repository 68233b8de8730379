/*
 * Base class for one carrier's fast login. Subclasses implement the phone-info, login-token and
 * number-check requests. The shared code sends each result to DataReporter under a report type and
 * level, and builds the JSON for the phone-info result. The operator type is set once through
 * setOperatorType and goes into every report and every phone-info JSON.
 */
package operator;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;

import org.json.JSONException;
import org.json.JSONObject;

import aa.SdkConfig;
import app.http2.DataReporter;

/**
 * One carrier's fast login: phone info, login token and number check, each result reported with its
 * cost time.
 */
public abstract class BaseOperator {

    /**
     * Stays null until setOperatorType is called; reports and phone-info JSON sent before that
     * carry a null operator.
     */
    private String operatorType;
    private Context context;

    public abstract void initialize(Context context);

    public abstract void requestPhoneInfo(String tokenKey, IanusV2CallBack callBack, int timeOut);

    public abstract void requestMobileAuth(String tokenKey, IanusV2CallBack callBack, Bundle bundle, int timeOut);

    public abstract void requestLoginAuth(String tokenKey, IanusV2CallBack callBack, Bundle bundle, int timeOut);

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Phone-info results are reported as prefetch at the quick-login level.
     */
    public void reportPhoneInfo(String tokenKey, String sessionId, int resultCode, OperatorCallback callback, String errorMsg) {
        report(DataReporter.TYPE_PREFETCH, IanusV2.LEVEL_QUIK_LOGIN, sessionId, resultCode, callback, errorMsg);
    }

    /**
     * Login-token results are reported as get-phone, also at the quick-login level.
     */
    public void reportLoginAuth(String tokenKey, String sessionId, int resultCode, OperatorCallback callback, String errorMsg) {
        report(DataReporter.TYPE_GET_PHONE, IanusV2.LEVEL_QUIK_LOGIN, sessionId, resultCode, callback, errorMsg);
    }

    /**
     * Number-check results are reported as check at the phone-verify level, which tells them apart
     * from the two quick-login kinds.
     */
    public void reportMobileAuth(String tokenKey, String sessionId, int resultCode, OperatorCallback callback, String errorMsg) {
        report(DataReporter.TYPE_CHECK, IanusV2.LEVEL_PHONE_VERIFY, sessionId, resultCode, callback, errorMsg);
    }

    /** JSON with the carrier's code and text, the masked number and the operator. */
    public String buildPhoneInfoResult(int resultCode, String desc, String securityPhone) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", resultCode);
            json.put("desc", desc);
            // The masked number goes under the all-lowercase key securityphone.
            json.put("securityphone", securityPhone);
            json.put("operatorType", operatorType);
        } catch (JSONException e) {
            // only strings and ints are put
        }
        return json.toString();
    }

    /**
     * The cost time is read from the callback when this runs, so report after the carrier answers;
     * for example, markStart at 1000 ms and a report at 1350 ms sends "350". The callback must not
     * be null. A null session id is sent as an empty string, and the code and level are sent as
     * decimal text.
     */
    private void report(String dataType, int level, String sessionId, int resultCode, OperatorCallback callback, String errorMsg) {
        new DataReporter().report(SdkConfig.getInstance().getAppId(), String.valueOf(level), dataType,
                sessionId == null ? "" : sessionId, String.valueOf(resultCode), String.valueOf(callback.getCostTime()),
                operatorType, errorMsg);
    }
}
