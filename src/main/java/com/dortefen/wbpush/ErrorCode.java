package com.dortefen.wbpush;

/**
 * Codes the SDK reports through WPushListener.onError. Codes from the push server (its msgcode)
 * are reported as they come, so these stay out of the server's range.
 */
public final class ErrorCode {
    public static final int NETWORK_ERROR = 1001;
    public static final int APPID_EMPTY = 1002;
    public static final int CUSTOMCONTENT_EMPTY = 1003;
    public static final int BINDER_USERID_DENY = 1004;
    public static final int BINDER_ALIAS_OVER_FREQUENCY = 1005;

    public static final int REGISTER_PUSH_OK = 2001;
    public static final int BIND_USER_OK = 2002;
    public static final int BIND_ALIAS_OK = 2003;
    public static final int UNBIND_ALIAS_OK = 2004;
}
