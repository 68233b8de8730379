/*
 * Stand-in for Geetest captcha v4 (GTCaptcha4, Geetest's own SDK, not served here).
 * GTCaptcha4Config: the options of one captcha run, from its Builder.
 */
package com.geetest.captcha;

/**
 * Holds one captcha run's options, copied from a Builder; unless set, the time-out is 10000 and
 * canceled-on-touch-outside is true.
 */
public class GTCaptcha4Config {
    final boolean debug;
    final String language;
    final int timeOut;
    final boolean canceledOnTouchOutside;

    private GTCaptcha4Config(Builder builder) {
        this.debug = builder.debug;
        this.language = builder.language;
        this.timeOut = builder.timeOut;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
    }

    public static class Builder {
        private boolean debug;
        private String language;
        private int timeOut = 10000;
        private boolean canceledOnTouchOutside = true;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
