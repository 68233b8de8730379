package toast

import android.content.Context
import android.widget.Toast

/**
 * The app's toasts. Plain toasts and error toasts differ only in length: errors stay longer when
 * no duration is given. Each call returns the Toast for the caller to show().
 */
object ToastHelper {

    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context, text, duration)

    @JvmStatic
    fun makeError(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context, text, duration)

    @JvmStatic
    fun makeToast(context: Context, text: CharSequence): Toast =
        makeText(context, text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun makeErrorToast(context: Context, text: CharSequence): Toast =
        makeError(context, text, Toast.LENGTH_LONG)

    @JvmStatic
    fun info(context: Context, text: CharSequence): Toast = makeToast(context, text)

    @JvmStatic
    fun success(context: Context, text: CharSequence): Toast = makeToast(context, text)

    @JvmStatic
    fun error(context: Context, text: CharSequence): Toast = makeErrorToast(context, text)
}
