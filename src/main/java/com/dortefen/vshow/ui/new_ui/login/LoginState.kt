package com.dortefen.vshow.ui.new_ui.login

/**
 * 登录状态密封类
 * 表示登录过程中的各种状态
 */
sealed class LoginState {
    /**
     * 初始状态：未检查协议，可能有网关手机号
     * @param isAgreementChecked 用户是否已勾选协议
     * @param oneTapPhoneNumber 运营商返回的手机号
     * @param isOneTapLoginEnabled 一键登录按钮是否可用
     * @param isLoading 是否正在加载
     * @param gatewayProtocolTitle 网关协议标题
     * @param gatewayProtocolUrl 网关协议链接
     */
    data class Initial(
        val isAgreementChecked: Boolean = false,
        val oneTapPhoneNumber: String? = null,
        val isOneTapLoginEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val gatewayProtocolTitle: String = "《中国移动认证服务协议》",
        val gatewayProtocolUrl: String = "https://wap.cmpassport.com/resources/html/contract.html"
    ) : LoginState()

    /**
     * 显示协议确认Dialog状态
     */
    object ShowAgreementDialog : LoginState()

    /**
     * 导航到手机号登录页状态
     */
    object NavigateToPhoneLogin : LoginState()

    /**
     * 登录成功状态
     * @param userName 用户昵称
     */
    data class LoginSuccess(val userName: String) : LoginState()

    /**
     * 登录错误状态
     * @param message 错误提示信息
     */
    data class Error(val message: String) : LoginState()

    /**
     * 网关不可用状态
     * @param message 错误提示信息
     */
    data class GatewayUnavailable(val message: String) : LoginState()
}
