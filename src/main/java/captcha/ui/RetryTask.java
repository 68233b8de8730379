/*
 * Posted by CaptchaDialog.showRetry to turn the dialog into a retry screen: it tears down any
 * captcha view, shows the title with an empty message, clears loading, wires the retry button, and
 * re-shows the dialog unless the host Activity is finishing.
 */
package captcha.ui;

import android.app.Activity;
import android.view.View;

public class RetryTask implements Runnable {
    public final CaptchaDialog dialog;
    public final String message;

    public RetryTask(CaptchaDialog host, String message) {
        this.dialog = host;
        this.message = message;
    }

    @Override
    public void run() {
        if (dialog.captchaView != null) {
            dialog.container.removeView(dialog.captchaView);
            dialog.captchaView.onAttached();
            dialog.captchaView = null;
        }
        dialog.titleView.setVisibility(View.VISIBLE);
        dialog.messageView.setVisibility(View.VISIBLE);
        dialog.messageView.setText("");
        dialog.setLoadingState(false);
        // The listener reads message from this task, so pressing retry sends the same string
        // through verifyCaptcha each time.
        dialog.retryButton.setOnClickListener(new RetryClickListener(this));
        dialog.retryButton.setVisibility(View.VISIBLE);
        Activity activity = (Activity) dialog.getHostContext();
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
