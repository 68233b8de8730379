/*
 * Shows the accounts returned for a token and lets the user pick exactly one, then reports the
 * outcome through a callback that launch stores in the companion object. The flow runs from
 * launch, which stores the callback and passes the token as an intent extra, to onCreate, which
 * wires the views, observes the ViewModel's result and then requests the list. Tapping a row
 * toggles the selection and enables or disables both buttons. Reset opens the reset-password
 * screen with the list token and the chosen user name, login returns that user name with code
 * -152, and back returns code 101. The stored callback is cleared only when the activity is
 * finishing.
 */
package com.dortefen.loginsdk.broker.retrieveuser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.activity.IPageAction
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity
import com.dortefen.loginsdk.broker.resetpassword.ResetPasswordActivity
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.BrokerUserInfoBean
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.NetworkUtils
import com.dortefen.loginsdk.utils.ToastUtils
import com.dortefen.loginsdk.views.TitleTextView
import com.dortefen.loginsdk.views.base.RequestLoadingView
import com.dortefen.wmda.autobury.WmdaAgent

class RetrieveUserListActivity : LoginBaseFragmentActivity(),
    View.OnClickListener,
    IPageAction,
    IBrokerUserAdatperListener {

    private var mTvTitle: TitleTextView? = null

    /**
     *  界面加载视图
     */
    private var mLoadingView: RequestLoadingView? = null

    /**
     * 账户列表主体视图
     */
    private var mLvContent: LinearLayout? = null

    /**
     * 可选中的账户列表
     */
    private val mUserList: ArrayList<BrokerUserInfoBean> = ArrayList()

    /**
     * Rows render mUserList, and each bean's isSelect flag holds the selection state.
     */
    private var mRvUserList: RecyclerView? = null
    private var mUserAdapter: BrokerUserAdapter? = null

    private var mBtnResetPassword: Button? = null
    private var mBtnLogin: Button? = null

    /**
     * 上个页面前端返回的token
     */
    private var mFrontToken: String? = null

    /**
     * 账户列表的token，用于重置密码
     */
    private var mRetrieveUserListToken: String? = null

    /**
     * 选中的账户信息，重置密码或登录的时候需要用
     */
    private var mSelectBrokerUserInfoBean: BrokerUserInfoBean? = null

    private var mRetrieveUserListViewModel: RetrieveUserListViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must exist before initData, because the observer and loadList touch them.
        setContentView(R.layout.loginsdk_activity_retrieve_user_list)
        initTitleView()
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        DeviceUtils.hideSoftInputFromWindow(this)
    }

    private fun initTitleView() {
        findViewById<ImageButton>(R.id.title_left_btn)?.setOnClickListener(this)
        mTvTitle = findViewById<TitleTextView>(R.id.title)
        mTvTitle?.visibility = View.VISIBLE
        mTvTitle?.text = "找回用户名"
        findViewById<View>(R.id.title_right_btn)?.visibility = View.INVISIBLE
    }

    private fun initView() {
        mLvContent = findViewById<LinearLayout>(R.id.lv_content)
        mLoadingView = findViewById<RequestLoadingView>(R.id.request_loading)

        mBtnResetPassword = findViewById<Button>(R.id.btn_reset_pwd)
        mBtnResetPassword?.setOnClickListener(this)
        // Both buttons stay disabled until onItemSelect marks an account as selected.
        mBtnResetPassword?.isEnabled = false

        mBtnLogin = findViewById<Button>(R.id.btn_login)
        mBtnLogin?.setOnClickListener(this)
        mBtnLogin?.isEnabled = false

        mRvUserList = findViewById<RecyclerView>(R.id.rv_user_list)
        mUserAdapter = BrokerUserAdapter()
        mUserAdapter?.mIBrokerUserAdapterListener = this
        mRvUserList?.adapter = mUserAdapter
        mRvUserList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun initData() {
        // The key must match the one launch writes; a missing extra gives null, which is still
        // sent to getUserList.
        mFrontToken = intent.getStringExtra("token")
        // The ViewModel is scoped to this activity, so it survives recreation such as rotation.
        mRetrieveUserListViewModel = ViewModelProvider(this).get(RetrieveUserListViewModel::class.java)
        // The observer is attached before the request is sent.
        registerUserListResult()
        loadList()
    }

    private fun loadList() {
        // Without a network, no request is made and nothing retries, so the list stays empty and
        // both buttons stay disabled.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_unavailable_exception_msg)
            return
        }
        onLoading()
        // Content stays hidden until a successful result arrives in the observer.
        mLvContent?.visibility = View.GONE
        mRetrieveUserListViewModel?.getUserList(mFrontToken)
    }

    private fun registerUserListResult() {
        mRetrieveUserListViewModel?.userListResult?.observe(this) {
            // The loading state ends on every result, but content is shown only when the bean is
            // non-null and succeeds; a failure keeps the content hidden.
            onLoadFinished()
            if (it != null && it.isSucc) {
                mLvContent?.visibility = View.VISIBLE
                mRetrieveUserListToken = it.token
                // The list is replaced, not appended to, so any selection from an earlier result
                // is dropped.
                mUserList.clear()
                mUserList.addAll(it.brokerUserInfoList)
                mUserAdapter?.setDataSource(mUserList)
            }
        }
    }

    private fun resetPassword() {
        // The reset screen receives the list token, not the front token; its result goes to the
        // stored callback and then closes this page.
        ResetPasswordActivity.launch(this@RetrieveUserListActivity, ResetPasswordActivity.FROM_RETRIEVE_USER_PAGE, mRetrieveUserListToken, mSelectBrokerUserInfoBean?.userName) {
            sLoginCallback?.onResult(it)
            finish()
        }
    }

    /**
     *  回到登录页面 需要回传callback
     */
    private fun backLogin() {
        val loginBean = PassportCommonBean()
        // The selected user name is sent so the caller can prefill login; if nothing is selected
        // it is null.
        loginBean.code = -152
        loginBean.msg = "请登录"
        loginBean.userName = mSelectBrokerUserInfoBean?.userName
        sLoginCallback?.onResult(loginBean)
        finish()
    }

    private fun onBackFinish() {
        val loginBean = PassportCommonBean()
        // Back and the title's left button both report code 101 with a cancel message before
        // finishing.
        loginBean.code = 101
        loginBean.msg = "取消"
        sLoginCallback?.onResult(loginBean)
        finish()
    }

    /**
     * super is not called, so back closes the page only through onBackFinish, after the callback
     * is notified.
     */
    override fun onBackPressed() {
        onBackFinish()
    }

    override fun onClick(v: View?) {
        WmdaAgent.onViewClick(v)
        when (v?.id) {
            R.id.title_left_btn -> {
                onBackFinish()
            }
            R.id.btn_reset_pwd -> {
                resetPassword()
            }
            R.id.btn_login -> {
                backLogin()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recreation such as rotation is not finishing, so the callback is kept for the new
        // instance.
        if (isFinishing) {
            sLoginCallback = null
        }
    }

    companion object {

        const val TAG = "RetrieveUserListActivity"

        /**
         * The callback is held statically because it cannot travel in the intent; a second launch
         * replaces the first caller's callback.
         */
        private var sLoginCallback: ILoginCallback<PassportCommonBean>? = null

        @JvmStatic
        fun launch(context: Context?, token: String?, iLoginCallback: ILoginCallback<PassportCommonBean>?) {
            val intent = Intent(context, RetrieveUserListActivity::class.java)
            // The callback is stored even when context is null, in which case no activity starts.
            sLoginCallback = iLoginCallback
            intent.putExtra("token", token)
            // NEW_TASK is needed because the activity is started from the application context
            // rather than an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.applicationContext?.startActivity(intent)
        }

    }

    override fun onLoading() {
        mLoadingView?.stateToLoading()
    }

    override fun onLoadFinished() {
        mLoadingView?.stateToNormal()
    }

    /**
     * Item选择回调
     *
     * @param position 位置
     */
    override fun onItemSelect(position: Int) {
        // If the adapter returns no item, the selection and buttons stay unchanged.
        val brokerUserInfo = mUserAdapter?.getItem(position)
        brokerUserInfo?.let { clickItem ->
            mUserList.forEach {
                it?.let {
                    // Matching uses ==, so BrokerUserInfoBean's equals decides the match. Example:
                    // with A, B and C and nothing selected, tapping B selects it, clears A and C,
                    // and enables both buttons; tapping B again clears it and disables them.
                    if (it == clickItem) { // 单选
                        if (clickItem.isSelect) { // 取消选中
                            mSelectBrokerUserInfoBean = null
                            it.isSelect = false
                            mBtnLogin?.isEnabled = false
                            mBtnResetPassword?.isEnabled = false
                        } else { // 选中
                            mSelectBrokerUserInfoBean = clickItem
                            it.isSelect = true
                            mBtnLogin?.isEnabled = true
                            mBtnResetPassword?.isEnabled = true
                        }
                    } else {
                        it.isSelect = false
                    }

                }
            }
            // The whole list is handed back so every row shows its new isSelect flag.
            mUserAdapter?.setDataSource(mUserList)
        }
    }

}
