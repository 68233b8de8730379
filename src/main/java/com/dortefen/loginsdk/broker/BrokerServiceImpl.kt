/*
 * Routes three broker flows to their screens and reports outcomes through the caller's
 * ILoginCallback, keeping no state between calls. retrieveUser checks the network, requests a
 * token through HttpHelper, and launches the list screen only when a non-empty token comes back.
 * Offline, empty-token and exception cases each give the callback a new PassportCommonBean with
 * code -145 and ErrorCode's message for it. A reply that is not successful is passed on unchanged.
 * bindAccount and forgetPassword launch their screens at once from LoginConfig.appContext.
 */
package com.dortefen.loginsdk.broker

import android.text.TextUtils
import com.dortefen.loginsdk.broker.bind.BrokerBindOtherAccountActivity
import com.dortefen.loginsdk.broker.inputusername.InputUserNameActivity
import com.dortefen.loginsdk.broker.retrieveuser.RetrieveUserListActivity
import com.dortefen.loginsdk.data.LoginConfig
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.HttpHelper
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.ErrorCode

object BrokerServiceImpl : IBrokerService {
    private const val TAG = "BrokerServiceImpl"

    /**
     * 展示中介列表页面，回调最终结果
     *
     * @param iLoginCallback
     */
    override fun retrieveUser(iLoginCallback: ILoginCallback<PassportCommonBean>?) {
        // Checked first so an offline device gets an immediate result and no request is sent.
        if (!DeviceUtils.isNetworkAvailable()) {
            //网络不可用
            val bean = PassportCommonBean()
            bean.code = -145
            bean.msg = ErrorCode.getErrorMsg(-145)
            iLoginCallback?.onResult(bean)
            return
        }
        /**
         * 先获取 token，然后拉起中介列表页面
         */
        HttpHelper.requestRetrieveUserToken(object : RequestCallback<PassportCommonBean>() {
            override fun onSuccess(passportCommonBean: PassportCommonBean?) {
                // A null reply also falls to the else branch, so the callback can receive null.
                if (passportCommonBean != null && passportCommonBean.isSucc) {
                    // A successful reply without a token is turned into a failure, since the list
                    // screen is launched with that token.
                    if (TextUtils.isEmpty(passportCommonBean.token)) {
                        LOGGER.d(TAG, "retrieveUser,token is null")
                        val commonBean = PassportCommonBean()
                        commonBean.code = -145
                        commonBean.msg = ErrorCode.getErrorMsg(-145)
                        iLoginCallback?.onResult(commonBean)
                    } else {
                        //拉起中介列表页面
                        RetrieveUserListActivity.launch(LoginConfig.appContext, passportCommonBean.token, iLoginCallback)
                    }
                } else {
                    //请求失败
                    iLoginCallback?.onResult(passportCommonBean)
                }
            }

            // The exception itself is not passed on; the caller sees the same -145 result as when
            // offline.
            override fun onError(e: Exception?) {
                val commonBean = PassportCommonBean()
                commonBean.code = -145
                commonBean.msg = ErrorCode.getErrorMsg(-145)
                iLoginCallback?.onResult(commonBean)
            }
        }).execute()
    }

    /**
     * 跳转绑定其他账号页面
     */
    override fun bindAccount(isPilotCity: Boolean,
                             bindAccountProductId: String?, iLoginCallback: ILoginCallback<PassportCommonBean>?) {
        // The callback is handed to the screen, so this method never calls it itself.
        BrokerBindOtherAccountActivity.launch(LoginConfig.appContext, isPilotCity, bindAccountProductId, iLoginCallback)
    }

    /**
     * 忘记密码
     */
    override fun forgetPassword(iLoginCallback: ILoginCallback<PassportCommonBean>?) {
        // Same as bindAccount: only the launched screen holds the callback, with no network check
        // here.
        InputUserNameActivity.launch(LoginConfig.appContext, iLoginCallback)
    }

}
