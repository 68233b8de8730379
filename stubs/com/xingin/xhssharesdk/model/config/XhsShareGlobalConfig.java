/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk, Xiaohongshu's own repository, not
 * served here).
 * XhsShareGlobalConfig: the share SDK's options.
 */
package com.xingin.xhssharesdk.model.config;

public class XhsShareGlobalConfig {
    public boolean enableLog;
    public boolean isClearCacheWhenShareComplete;
    public boolean needRegisterReceiverWithOutsideActivity;
    public String fileProviderAuthority;
}
