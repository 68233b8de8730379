/*
 * Builds and shows a non-cancelable dialog for the proxy-register offer identified by regToken.
 * The message is the register agreement from RegisterConfirmPresenter, with its links in blue.
 * Each button dismisses the dialog, passes the answer to the presenter of that token, and only
 * then calls the optional Callback. By the time the callback runs, the offer is already confirmed
 * or refused.
 */
package com.dortefen.loginsdk.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Confirm dialog of a proxy-register offer on the SDK's phone pages: the register agreement,
 * "同意并登录" (the account is registered and logged in) and "拒绝". The page hears which one was
 * tapped.
 */
public class BiometricVerifyDialog {

    public interface Callback {
        void cancel();

        void confirm();
    }

    /**
     * The same two answers, under the name the verify-code page uses.
     */
    public interface OnActionListener extends Callback {
    }

    private final Context context;
    private final String regToken;
    private final Callback callback;

    public BiometricVerifyDialog(Context context, String regToken, Callback callback) {
        this.context = context;
        this.regToken = regToken;
        this.callback = callback;
    }

    public void show() {
        // A finishing Activity can no longer show a window, so nothing is shown and neither
        // callback fires.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Looking the presenter up by token returns the one the page may already have given its
        // login listener. Its confirm or cancel then removes it from the presenter map.
        final RegisterConfirmPresenter presenter = RegisterConfirmPresenter.get(regToken);
        final Dialog dialog = new Dialog(context, R.style.LoginSDK_RegisterConfirmDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.loginsdk_request_dialog, null);
        dialog.setContentView(root);
        // Because it is not cancelable, back and outside taps do nothing, and the dialog only
        // closes through one of the two buttons.
        dialog.setCancelable(false);
        ((TextView) root.findViewById(R.id.title)).setText("登录提示");
        TextView message = root.findViewById(R.id.message);
        message.setText(presenter.getProtocolContent(Color.parseColor("#4D6BFF")));
        // Without LinkMovementMethod, the agreement links would not react to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        TextView positive = root.findViewById(R.id.positiveButton);
        positive.setText("同意并登录");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                dialog.dismiss();
                presenter.confirm();
                if (callback != null) {
                    callback.confirm();
                }
            }
        });
        TextView negative = root.findViewById(R.id.negativeButton);
        negative.setText("拒绝");
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                dialog.dismiss();
                presenter.cancel();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        dialog.show();
    }
}
