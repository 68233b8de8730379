/*
 * Stand-in for NetEase Yidun captcha (io.github.yidun:captcha, not mirrored here).
 * CaptchaConfiguration: the options of one captcha run, from its Builder.
 */
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    /** Language of the captcha's texts. */
    public enum LangType {
        LANG_ZH_CN, LANG_ZH_TW, LANG_EN
    }

    final Context context;
    final String captchaId;
    final CaptchaListener listener;
    final LangType languageType;
    final boolean hideCloseButton;
    final String loadingText;
    final String protocol;
    final boolean useDefaultFallback;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
        this.languageType = builder.languageType;
        this.hideCloseButton = builder.hideCloseButton;
        this.loadingText = builder.loadingText;
        this.protocol = builder.protocol;
        this.useDefaultFallback = builder.useDefaultFallback;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;
        private LangType languageType = LangType.LANG_ZH_CN;
        private boolean hideCloseButton;
        private String loadingText;
        private String protocol = "https";
        private boolean useDefaultFallback = true;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder languageType(LangType languageType) {
            this.languageType = languageType;
            return this;
        }

        public Builder hideCloseButton(boolean hide) {
            this.hideCloseButton = hide;
            return this;
        }

        public Builder loadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder protocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder useDefaultFallback(boolean useDefaultFallback) {
            this.useDefaultFallback = useDefaultFallback;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
