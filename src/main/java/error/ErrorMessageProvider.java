/*
 * Maps a code to a string resource with a switch and reads that resource through the given
 * context; one shared instance serves every caller. The codes include success codes such as
 * REGISTER_PUSH_OK, so the text is not only for errors.
 */
package error;

import android.content.Context;

import com.dortefen.wbpush.ErrorCode;
import com.dortefen.wbpush.R;

/**
 * The text sent with each of the SDK's own codes (ErrorCode) to WPushListener.onError.
 */
public final class ErrorMessageProvider {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ErrorMessageProvider INSTANCE = new ErrorMessageProvider();

    public static ErrorMessageProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Codes the SDK does not define (from a vendor channel) get a generic text with the code.
     */
    public String getErrorMessage(Context context, int errorCode) {
        int resId;
        switch (errorCode) {
            case ErrorCode.NETWORK_ERROR:
                resId = R.string.push_error_network;
                break;
            case ErrorCode.APPID_EMPTY:
                resId = R.string.push_error_appid_empty;
                break;
            case ErrorCode.CUSTOMCONTENT_EMPTY:
                resId = R.string.push_error_custom_content_empty;
                break;
            case ErrorCode.BINDER_USERID_DENY:
                resId = R.string.push_error_bind_user_deny;
                break;
            case ErrorCode.BINDER_ALIAS_OVER_FREQUENCY:
                resId = R.string.push_error_bind_alias_frequency;
                break;
            case ErrorCode.REGISTER_PUSH_OK:
                resId = R.string.push_register_ok;
                break;
            case ErrorCode.BIND_USER_OK:
                resId = R.string.push_bind_user_ok;
                break;
            case ErrorCode.BIND_ALIAS_OK:
                resId = R.string.push_bind_alias_ok;
                break;
            case ErrorCode.UNBIND_ALIAS_OK:
                resId = R.string.push_unbind_alias_ok;
                break;
            default:
                // 0 marks "no resource", since Android never gives a valid resource the id 0.
                resId = 0;
                break;
        }
        // A missing context also gives the fallback text: code 5 with a null context yields "push
        // error 5".
        if (context == null || resId == 0) {
            return "push error " + errorCode;
        }
        return context.getString(resId);
    }
}
