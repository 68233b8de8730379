/*
 * Lets the user pick one of two third-party accounts to bind, hands the choice to ThirdManager,
 * and closes when its callback fires. onCreate reads the Request from the launching intent and
 * shows the bind list only when its operate value is 12; any other value finishes the activity
 * straight away. The title back button reports a cancellation to LoginRouter under
 * TYPE_SOCIAL_BIND. The system back button reports error code -129 under the same type. A finished
 * third-party flow shows the failure message, if any, and closes the activity.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.thirdapi.IThirdLoginCallback;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

public class SocialBindActivity extends LoginBaseActivity implements View.OnClickListener {
    private ImageButton backButton;
    private RequestLoadingView loadingView;
    /**
     * Read from the launching intent in onCreate; onBackPressed uses it to build the result bean.
     */
    private Request request;

    /**
     * Builds a separate Request carrying only the operate value: 9 from the QQ button, 10 from the
     * WeChat button.
     */
    private void startThirdLogin(int operate) {
        loadingView.stateToLoading();
        Request request = new Request.Builder().setOperate(operate).create();
        ThirdManager.getInstance().handleThirdRequest(request, thirdLoginCallback);
    }

    /**
     * On failure the bean's message is shown first. Both outcomes reset the loading view and
     * finish the activity.
     */
    private IThirdLoginCallback thirdLoginCallback = new IThirdLoginCallback() {
        @Override
        public void onFinish(boolean isSuccess, PassportCommonBean passportCommonBean) {
            if (!isSuccess) {
                ToastUtils.showToast(passportCommonBean.getMsg());
            }
            loadingView.stateToNormal();
            finish();
        }
    };

    private void initView() {
        backButton = findViewById(R.id.title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.login_bind_type);
        findViewById(R.id.wx_login_btn).setOnClickListener(this);
        findViewById(R.id.qq_login_btn).setOnClickListener(this);
        findViewById(R.id.wx_login_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.qq_login_btn).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.i("LOGIN_SDK", "BindWXActivity onActivityResult ");

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and the result is still reported afterwards with code
        // -129, whose message comes from ErrorCode, converted together with the original request.
        super.onBackPressed();
        PassportCommonBean bean = new PassportCommonBean();
        bean.setCode(-129);
        bean.setMsg(ErrorCode.getErrorMsg(-129));
        LoginRouter.notifyResult(LoginRouter.TYPE_SOCIAL_BIND, false, bean.getMsg(),
                LoginSDKBeanParser.getLoginSDKBean(bean, request));

    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int i = v.getId();
        if (i == R.id.qq_login_btn) {
            startThirdLogin(9);

        } else if (i == R.id.wx_login_btn) {
            startThirdLogin(10);

        } else if (i == R.id.title_left_btn) {
            // Reports a plain cancellation message with no bean, unlike the system back path.
            LoginRouter.notifyResult(LoginRouter.TYPE_SOCIAL_BIND, false, "绑定取消");
            finish();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = LoginRouter.getRequest(getIntent());
        getIntent().getStringExtra("from_login");
        if (request.getOperate() == 12) {
            // The theme is set before setContentView so that it applies to the inflated layout.
            setTheme(R.style.LoginSDK_Theme_Wuba_Splash);
        }
        setContentView(R.layout.loginsdk_account_login_bind_type);
        loadingView = findViewById(R.id.request_loading);
        loadingView.setOnButClickListener(null);
        if (request.getOperate() == 12) {
            // For operate 12 the single-bind section is hidden, the list and bind sections are
            // shown, and only then are the buttons wired.
            findViewById(R.id.account_login_singlebind).setVisibility(View.GONE);
            findViewById(R.id.list_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.account_login_bind).setVisibility(View.VISIBLE);
            initView();
        } else {
            // Any other operate value closes the screen without reporting a result to LoginRouter.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
