/*
 * Shows a non-cancelable consent dialog with the agreement text and two buttons. The text is the
 * config's PopProtocol1 HTML when set, otherwise the agreement for tipsType from
 * LoginProtocolController. Each button records the answer in the static agreed flag before
 * dismissing the dialog and then calls the callback, so confirm or cancel already sees the new
 * value of agreed.
 */
package com.dortefen.loginsdk.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Asks for consent to the agreements before a login goes on without the agreement box ticked.
 * "同意并继续" sets agreed and calls confirm; "不同意" clears agreed and calls cancel.
 */
public class ProtocolDialog {

    /**
     * The last answer: true after the user agreed in this dialog.
     */
    public static boolean agreed = false;

    public interface ProtocolCallback {
        void confirm();

        void cancel();
    }

    private final Context context;
    private final int tipsType;
    private final ProtocolCallback callback;

    /**
     * extras is not kept; show uses only tipsType and the callback.
     */
    public ProtocolDialog(Context context, Bundle extras, int tipsType, ProtocolCallback callback) {
        this.context = context;
        this.tipsType = tipsType;
        this.callback = callback;
    }

    public void show() {
        // A finishing Activity can't show the dialog. Nothing happens then: neither callback runs
        // and agreed keeps its last value.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.LoginSDK_RequestDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.loginsdk_request_dialog, null);
        dialog.setContentView(root);
        // Because it is not cancelable, the dialog only closes through a button, which keeps
        // agreed in step with the user's last answer.
        dialog.setCancelable(false);
        ((TextView) root.findViewById(R.id.title)).setText("服务协议及隐私保护");
        TextView message = root.findViewById(R.id.message);
        String popText = ConfigStore.getString("PopProtocol1");
        // An empty PopProtocol1 falls back to the same text as the form's agreement line, taken
        // from the config key for tipsType or the built-in string. Both paths turn the links into
        // ones that open the SDK web page.
        message.setText(TextUtils.isEmpty(popText)
                ? LoginProtocolController.buildText(context, tipsType)
                : LoginProtocolController.linkify(popText));
        message.setMovementMethod(LinkMovementMethod.getInstance());
        TextView positive = root.findViewById(R.id.positiveButton);
        positive.setText("同意并继续");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                agreed = true;
                dialog.dismiss();
                if (callback != null) {
                    callback.confirm();
                }
            }
        });
        TextView negative = root.findViewById(R.id.negativeButton);
        negative.setText("不同意");
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                agreed = false;
                dialog.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        dialog.show();
    }
}
