/*
 * Builds a bottom-anchored sheet with two photo-source rows and a cancel row, and reports a picked
 * row to the listener as an ItemType. showDialog assembles a new Dialog on each call and stores it
 * in the dialog field. isDialogShowing and dismissDialog read that field and do nothing before the
 * first showDialog.
 */
package com.dortefen.loginsdk.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Bottom sheet offering "拍照" (camera) and "从相册选择" (gallery) for a profile photo.
 */
public class TakeAndSelectPicDialog {

    public enum ItemType {
        TAKE_PHOTO, SELECT_PHOTO
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ItemType itemType);
    }

    private final Activity activity;
    private final OnItemSelectedListener listener;
    /**
     * Null until showDialog runs. Each later call replaces it rather than reusing it.
     */
    private Dialog dialog;

    public TakeAndSelectPicDialog(Activity activity, OnItemSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        // Without a live Activity nothing is built, and dialog keeps its previous value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.LoginSDK_LoginDialogStyle);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        addItem(sheet, "拍照", ItemType.TAKE_PHOTO);
        addItem(sheet, "从相册选择", ItemType.SELECT_PHOTO);
        // A null type marks the cancel row. Its click only dismisses and never reaches the
        // listener.
        addItem(sheet, "取消", null);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height, so the sheet spans the bottom edge and is as tall as
            // its three rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void addItem(LinearLayout sheet, String text, final ItemType type) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        // Padding is 36 raw pixels above and below, so row height changes with screen density.
        item.setPadding(0, 36, 0, 36);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // Only cancel dismisses here. The two photo rows notify the listener and leave the
                // dialog up until dismissDialog is called.
                if (type == null) {
                    dismissDialog();
                } else if (listener != null) {
                    listener.onItemSelected(type);
                }
            }
        });
        sheet.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
