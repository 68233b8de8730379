/*
 * Handles a click on the retry button that RetryTask installs: after WmdaAgent.onViewClick it
 * calls verifyCaptcha on the task's dialog with the task's message.
 */
package captcha.ui;

import android.view.View;

import com.dortefen.wmda.autobury.WmdaAgent;

public class RetryClickListener implements android.view.View.OnClickListener {
    public final RetryTask retryTask;

    public RetryClickListener(RetryTask retryTask) {
        this.retryTask = retryTask;
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        retryTask.dialog.verifyCaptcha(retryTask.message);
    }
}
