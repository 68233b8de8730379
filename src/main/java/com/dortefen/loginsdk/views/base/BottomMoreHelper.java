/*
 * Builds the login pages' "more" bottom sheet from the current request and stored config, and maps
 * each row click to one BottomMoreDialogCallback method. showMoreDialog reads the switches, adds
 * one row per enabled entry in a fixed order, appends cancel and shows the dialog. addItem wires
 * every row to dismiss the sheet first and then run its action. Nothing is kept between calls,
 * since each call builds a new dialog.
 */
package com.dortefen.loginsdk.views.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Bottom sheet of the login pages' "more" button. It lists what is enabled: skip login (request
 * flag), register (request flag), appeal (config switch), help centre (configured url), then
 * cancel.
 */
public final class BottomMoreHelper {

    /**
     * Static helper only, never instantiated.
     */
    private BottomMoreHelper() {
    }

    public static void showMoreDialog(Activity activity, Request request, final BottomMoreDialogCallback callback) {
        if (activity == null || activity.isFinishing() || callback == null) {
            return;
        }
        // A null request or missing params disables skip and register instead of failing. A key
        // absent from the bundle reads as false.
        BaseBundle params = request != null ? request.getParams() : null;
        boolean skipLogin = params != null && params.getBoolean("com.dortefen:loginsdk:is_skip_login_enable", false);
        boolean register = params != null && params.getBoolean("com.dortefen:loginsdk:is_login_register_enable", false);
        boolean appeal = ConfigStore.getBoolean("is-show-appeal-enter");
        // Final so the help row's click can pass this exact url to onShowHelperCenter.
        final String helperCenterUrl = ConfigStore.getString("helper_center_url");

        final Dialog dialog = new Dialog(activity, R.style.LoginSDK_LoginDialogStyle);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // Rows are added in this order, each only when its switch is on. For example, skip true,
        // register false, appeal true and an empty url give 暂时跳过, the appeal row, then 取消.
        if (skipLogin) {
            addItem(sheet, dialog, "暂时跳过", new Runnable() {
                @Override
                public void run() {
                    callback.onSkipLogin();
                }
            });
        }
        if (register) {
            addItem(sheet, dialog, activity.getString(R.string.register_text), new Runnable() {
                @Override
                public void run() {
                    callback.onShowRegisterPage();
                }
            });
        }
        if (appeal) {
            addItem(sheet, dialog, activity.getString(R.string.appeal_text), new Runnable() {
                @Override
                public void run() {
                    callback.onShowAppealPage();
                }
            });
        }
        if (!TextUtils.isEmpty(helperCenterUrl)) {
            addItem(sheet, dialog, activity.getString(R.string.help_text), new Runnable() {
                @Override
                public void run() {
                    callback.onShowHelperCenter(helperCenterUrl);
                }
            });
        }
        // Cancel is always the last row. Its null action means a click only dismisses.
        addItem(sheet, dialog, "取消", null);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static void addItem(LinearLayout sheet, final Dialog dialog, String text, final Runnable action) {
        TextView item = new TextView(sheet.getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 36, 0, 36);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // The sheet is dismissed before the action runs, so a callback that opens another
                // page or dialog does so with this sheet already closing.
                dialog.dismiss();
                if (action != null) {
                    action.run();
                }
            }
        });
        sheet.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
