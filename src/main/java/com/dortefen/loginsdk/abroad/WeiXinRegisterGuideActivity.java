/*
 * Guide screen that asks the user to register through the app opened by WXAuth, showing an
 * optional logo taken from the intent. A tap on the register button checks for the app and tries
 * to open it. 200 ms later it uses stateFlags to judge whether the launch worked. If this activity
 * was not paused in that time, the app is taken not to have come to the front and a failure toast
 * is shown. Each user step writes a client log under the page name loginregisterg.
 */
package com.dortefen.loginsdk.abroad;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.BaseFragmentActivity;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.ToastUtils;

public class WeiXinRegisterGuideActivity extends BaseFragmentActivity {

    private final int FLAG_UNSET = -1;
    private final int FLAG_WECHAT_LAUNCHED = 1;
    private final int FLAG_PAUSED = 2;

    private int stateFlags = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_wechat_register_guide);

        // -1 means there is no logo extra, so the layout's own image stays.
        int logoRes = -1;
        if (getIntent() != null){
            logoRes = getIntent().getIntExtra("com.dortefen:loginsdk:logo_res",-1);
        }
        if (logoRes != -1){
            ImageView logoImageView = findViewById(R.id.iv_logo);
            logoImageView.setImageResource(logoRes);
        }
        stateFlags = 0;
        LoginActionLog.writeClientLog(this, "loginregisterg", "pageshow");
    }

    @Override
    public void onPause() {
        super.onPause();
        stateFlags |= FLAG_PAUSED;
    }

    @Override
    public void onResume() {
        super.onResume();
        stateFlags &= ~FLAG_PAUSED;
    }

    public void onClickBackButton(View view) {
        LoginActionLog.writeClientLog(this, "loginregisterg", "back");
        finish();
    }

    public void onClickWeChatRegister(View view) {
        LoginActionLog.writeClientLog(this, "loginregisterg", "wechatregister");
        if (!WXAuth.checkInsert()) {
            ToastUtils.showToast(R.string.loginsdk_abroad_wechat_invoke_failed);
            return;
        }
        try {
            WXAuth.openWXApp();
        } catch (Throwable e) {
            LOGGER.log("open wechat failed", e);
            ToastUtils.showToast(R.string.loginsdk_abroad_wechat_invoke_failed);
            return;
        }
        stateFlags |= FLAG_WECHAT_LAUNCHED;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: after a launch the flags are 1; if onPause ran within 200 ms they are 3
                // and no toast shows, otherwise they are still 1 and the failure toast shows.
                if ((stateFlags & FLAG_WECHAT_LAUNCHED) == FLAG_WECHAT_LAUNCHED && (stateFlags & FLAG_PAUSED) != FLAG_PAUSED) {
                    ToastUtils.showToast(R.string.loginsdk_abroad_wechat_invoke_failed);
                }
            }
        }, 200);
    }
}
