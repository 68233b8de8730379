/*
 * Activity that only shows a dialog with the message from the offline_msg extra. When
 * confirm_to_login is true, the positive button sends a login request through LoginRouter;
 * otherwise that button and its divider are hidden. The negative button just closes. However the
 * dialog goes away, including a tap outside it, the activity finishes.
 */
package com.dortefen.loginsdk.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.wmda.autobury.WmdaAgent;

public class OfflineAlertActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //解析传过来的intent
        String offlineMsg = getIntent().getStringExtra("offline_msg");
        //confirm_to_login为true表示显示确定按钮
        final boolean confirmLoginEnable = getIntent().getBooleanExtra("confirm_to_login", false);

        //各种dialog元素的初始化
        View subRootView = LayoutInflater.from(this).inflate(R.layout.loginsdk_request_dialog, null);
        final Dialog mDialog = new Dialog(this, R.style.LoginSDK_RequestDialog);
        mDialog.addContentView(subRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.setContentView(subRootView);
        // The title is hidden; a missing offline_msg extra yields null, which the message TextView
        // shows as empty text.
        subRootView.findViewById(R.id.title).setVisibility(View.GONE);
        ((TextView) subRootView.findViewById(R.id.message)).setText(offlineMsg);
        //确定按钮
        if (confirmLoginEnable){
            subRootView.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    // Routes a request built with setOperate(1), then dismisses the dialog and
                    // finishes.
                    LoginRouter.handle(v.getContext(), new Request.Builder().setOperate(1).create());
                    mDialog.dismiss();
                    finish();
                }
            });
        }else {
            // The divider view is hidden along with the positive button.
            subRootView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            subRootView.findViewById(R.id.dialog_btn_divider).setVisibility(View.GONE);
        }
        //取消按钮
        subRootView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                mDialog.dismiss();
                finish();
            }
        });
        // Any dismissal, from a button, a tap outside or back, reaches this listener and finishes
        // the activity, so it never stays open without its dialog.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != dialog) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}
