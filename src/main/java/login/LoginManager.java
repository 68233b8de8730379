package login;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;

import operator.BaseOperator;
import operator.auth.MobileOperatorAuth;

/**
 * Routes fast-login calls to the operator of the SIM card. Only China Mobile has an operator here
 * (operator.auth.MobileOperatorAuth); China Telecom and China Unicom SIMs get ERR_UNSPORT_METHOD,
 * other SIMs ERR_UNKNOW_OPERATOR. A request of type IanusV2.LEVEL_PHONE_VERIFY checks the number
 * (mobile auth); other requests log in.
 */
public class LoginManager {

    /** Operator timeout in seconds. */
    public static final int TIMEOUT = 8;

    private static volatile LoginManager instance;

    private BaseOperator mobileOperator;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void canQuikLogin(Context context, String jsonParams, IanusV2CallBack callBack, int actionType) {
        BaseOperator operator = operatorFor(context, callBack);
        if (operator != null) {
            operator.requestPhoneInfo(jsonParams, callBack, TIMEOUT);
        }
    }

    public void quickLogin(Context context, String params, IanusV2CallBack callBack, Bundle bundle, int actionType) {
        BaseOperator operator = operatorFor(context, callBack);
        if (operator == null) {
            return;
        }
        if (actionType == IanusV2.LEVEL_PHONE_VERIFY) {
            operator.requestMobileAuth(params, callBack, bundle, TIMEOUT);
        } else {
            operator.requestLoginAuth(params, callBack, bundle, TIMEOUT);
        }
    }

    public void checkPhoneNumber(Context context, String accessToken, IanusV2CallBack callBack, Bundle bundle, int actionType) {
        BaseOperator operator = operatorFor(context, callBack);
        if (operator != null) {
            operator.requestMobileAuth(accessToken, callBack, bundle, TIMEOUT);
        }
    }

    /**
     * The operator for the SIM, initialised once; null after telling the callback why there is none.
     */
    private synchronized BaseOperator operatorFor(Context context, IanusV2CallBack callBack) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = telephony != null ? telephony.getSimOperator() : null;
        int type = operatorType(sim);
        if (type == IanusV2.OP_TYPE_CMC) {
            if (mobileOperator == null) {
                BaseOperator operator = new MobileOperatorAuth();
                operator.initialize(context);
                mobileOperator = operator;
            }
            return mobileOperator;
        }
        if (type == IanusV2.OP_TYPE_CTC || type == IanusV2.OP_TYPE_CUC) {
            callBack.onResult(IanusV2.ERR_UNSPORT_METHOD, IanusV2.MSG_ERR_UNSPORT_METHOD, null, null);
        } else {
            callBack.onResult(IanusV2.ERR_UNKNOW_OPERATOR, "unknown operator: " + sim, null, null);
        }
        return null;
    }

    /**
     * MCC+MNC of the SIM to an operator type: 46000/02/04/07/08 China Mobile, 46003/05/11 China
     * Telecom, 46001/06/09 China Unicom; -1 for others.
     */
    public static int operatorType(String sim) {
        if (sim == null) {
            return -1;
        }
        switch (sim) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return IanusV2.OP_TYPE_CMC;
            case "46003":
            case "46005":
            case "46011":
                return IanusV2.OP_TYPE_CTC;
            case "46001":
            case "46006":
            case "46009":
                return IanusV2.OP_TYPE_CUC;
            default:
                return -1;
        }
    }
}
