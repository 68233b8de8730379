/*
 * Message dialog whose title, message and two optional buttons are collected by a builder and
 * bound onto an inflated layout when create runs. bind is protected so a subclass builder can
 * construct its own dialog type and reuse the same binding. bindButton reports whether it showed
 * its button, and the two results decide whether the divider shows. Each create call makes a new
 * dialog from the builder's current values, so one builder can produce several dialogs.
 */
package com.dortefen.loginsdk.views.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Message dialog with up to two buttons (layout loginsdk_request_dialog), built with DialogBuilder.
 * A button without a label is hidden.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context, R.style.LoginSDK_RequestDialog);
    }

    public static class DialogBuilder {
        protected final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            bind(dialog);
            return dialog;
        }

        protected void bind(final Dialog dialog) {
            // Inflated without a parent, so layout_ attributes on the layout's root are not
            // applied.
            View root = LayoutInflater.from(context).inflate(R.layout.loginsdk_request_dialog, null);
            dialog.setContentView(root);
            TextView titleView = root.findViewById(R.id.title);
            titleView.setText(title);
            // A null or empty title hides the title view instead of leaving a blank line.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) root.findViewById(R.id.message)).setText(message);
            boolean hasPositive = bindButton(dialog, (TextView) root.findViewById(R.id.positiveButton),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            boolean hasNegative = bindButton(dialog, (TextView) root.findViewById(R.id.negativeButton),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider sits between the buttons, so it shows only when both are visible. With
            // one button or none it is gone.
            root.findViewById(R.id.dialog_btn_divider)
                    .setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);
        }

        private boolean bindButton(final Dialog dialog, TextView button, CharSequence text,
                                   final DialogInterface.OnClickListener listener, final int which) {
            // Null or empty text hides the button and returns false, which feeds the divider
            // decision in bind.
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return false;
            }
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    // With a listener, the dialog is not dismissed here. The listener receives the
                    // dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE and decides what happens.
                    // Without one, the click just dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return true;
        }
    }
}
