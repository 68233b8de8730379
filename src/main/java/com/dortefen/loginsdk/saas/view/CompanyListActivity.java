/*
 * Shows the companies carried by a PassportCommonBean and logs in with the token of the one the
 * user taps. startCompanyList keeps the bean in a static field and starts this page from the
 * application context. onCreate builds the title bar and list, then reads that field. A tap goes
 * from the adapter listener to loginWithCompany, which shows the loading view, calls the SaaS
 * service, and on code 0 hands the result to UserCenter and closes the page. Back and the title
 * back button report a failure to UserCenter through cancelLogin instead.
 */
package com.dortefen.loginsdk.saas.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.saas.model.CompanyBean;
import com.dortefen.loginsdk.saas.service.ISaasService;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;

/**
 * 企业列表页
 * 标题栏在本页单独设置
 */
public class CompanyListActivity extends LoginBaseActivity implements View.OnClickListener {

    private static final String TAG = "EnterpriseListActivity";

    /**
     * Static so the bean passes from startCompanyList to the new instance's onCreate; written by
     * startCompanyList, read by initData, cleared by onDestroy only when the page is finishing.
     */
    private static PassportCommonBean pendingBean;

    private LinearLayoutManager layoutManager;
    private CompanyListAdapter adapter;
    private RecyclerView recyclerView;
    private RequestLoadingView loadingView;

    private ISaasService saasService;
    private AlertBusiness alertBusiness = new AlertBusiness();

    public static void startCompanyList(PassportCommonBean bean) {
        try {
            // 保存本次 bean
            pendingBean = bean;
            Context context = LoginConfig.appContext;
            Intent intent = new Intent(context, CompanyListActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the start is made from the application
            // context, not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            // If the page cannot be started, the same bean is reported back to UserCenter as a
            // failed jump.
            LOGGER.d(TAG, "startSaasCompanyListActivity", e);
            UserCenter.getUserInstance().setJumpToOtherFail(bean);
        }
    }

    private void setupTitleBar() {
        View titleLayout = findViewById(R.id.title_container);
        titleLayout.setBackgroundResource(R.color.loginsdk_enterprise_main_color);
        ImageButton leftBtn = (ImageButton) findViewById(R.id.title_left_btn);
        leftBtn.setImageResource(R.drawable.loginsdk_common_white_back);
        leftBtn.setOnClickListener(this);

        TextView title = titleLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("选择账号");
        title.setTextColor(getResources().getColor(R.color.loginsdk_enterprise_role_text_color));

        View rightBtn = findViewById(R.id.title_right_btn);
        rightBtn.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates the adapter before initData calls showCompanies, which
        // writes into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_saas_account_select);
        setupTitleBar();
        initView();
        initData();
    }

    /**
     * When the page is finishing, a later onCreate finds no bean and shows an empty list until
     * startCompanyList is called again. A configuration change keeps the bean.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清空 pendingBean
        if (isFinishing()) {
            pendingBean = null;
        }
    }

    /**
     * Guards finish() in paths that may run after the page has already begun finishing.
     */
    private boolean isAlive() {
        if (isFinishing()) {
            LOGGER.d(TAG, "activity is finishing");
            return false;
        }
        return true;
    }

    private void loginWithCompany(CompanyBean bean) {
        if (bean == null) {
            return;
        }

        // With a null saasService a tap does nothing, not even the loading state.
        if (saasService != null) {
            onLoading();
            saasService.saasAccountLogin(bean.getToken(), new ILoginCallback<PassportCommonBean>() {
                @Override
                public void onResult(PassportCommonBean data) {
                    // Loading is ended before any branch, so every outcome, including a null
                    // result, returns the view to normal.
                    onLoadFinished();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // 登录成功，修改登录态，并关闭本页。不存在其它处理情况。
                            UserCenter.getUserInstance().doSaasLoginSuccess(data);
                            if (isAlive()) {
                                finish();
                            }
                        } else {
                            // 失败，弹出提示
                            ToastUtils.showToast(data.getMsg());
                        }
                    } else {
                        // A null result shows the message for error code -999.
                        ToastUtils.showToast(ErrorCode.getErrorMsg(-999));
                    }
                }
            });
        }
    }

    /**
     * 展示获取到的企业列表
     * 依赖于 {@link PassportCommonBean#getCompanyBeans()}
     */
    private void showCompanies(PassportCommonBean data) {
        ArrayList<CompanyBean> list = data.getCompanyBeans();
        // A null or empty list leaves the adapter untouched and is only logged, so the list stays
        // empty.
        if (list != null && list.size() > 0) {
            adapter.setCompanies(list);
            adapter.notifyDataSetChanged();
        } else {
            LOGGER.d(TAG, "handleResult:data is null");
        }
    }

    private void initData() {
        // 对 bean 做加载处理
        if (pendingBean != null) {
            showCompanies(pendingBean);
        }

        // Set after the list is filled; taps arrive only after onCreate returns, so the service is
        // in place by then.
        saasService = LoginClient.getSaasService();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.account_list);
        adapter = new CompanyListAdapter();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new CompanyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the holder's layout position; NO_POSITION gives null here
                // and the tap is ignored.
                CompanyBean company = adapter.getCompany(position);
                if (company != null) {
                    // 根据企业信息进行登录
                    loginWithCompany(company);
                }
            }
        });

        loadingView = (RequestLoadingView) findViewById(R.id.request_loading);
    }

    /**
     * Reports a cancel as a failure bean with code -1 and the message for error code 101, then
     * closes the page if it is not already finishing.
     */
    public void cancelLogin() {
        // 作为失败回调
        PassportCommonBean bean = new PassportCommonBean();
        bean.setCode(-1);
        bean.setMsg(ErrorCode.getErrorMsg(101));
        UserCenter.getUserInstance().setJumpToOtherFail(bean);

        if (isAlive()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The failure is reported after the default back handling; if that already finished the
        // page, isAlive skips the second finish.
        super.onBackPressed();
        cancelLogin();
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Only the title back button is handled; the right button is hidden in setupTitleBar.
        if (v.getId() == R.id.title_left_btn) {
            cancelLogin();
        }
    }

    public void onLoading() {
        if (loadingView != null) {
            loadingView.stateToLoading();
        }
    }

    public void onLoadFinished() {
        if (loadingView != null) {
            loadingView.stateToNormal();
        }
    }
}
