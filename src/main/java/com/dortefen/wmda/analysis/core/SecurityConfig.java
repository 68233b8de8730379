package com.dortefen.wmda.analysis.core;

import com.dortefen.wmda.util.WmdaUtils;

/**
 * 上报数据加密配置
 */
final class SecurityConfig {

    /**
     * RSA 公钥（X.509, Base64），与 WMDA 用同一个采集服务
     */
    static final String publicKey = WmdaUtils.PUBLIC_KEY;

    private SecurityConfig() {
    }
}
