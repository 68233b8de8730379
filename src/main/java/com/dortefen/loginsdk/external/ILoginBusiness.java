package com.dortefen.loginsdk.external;

/**
 * Lets the host app show its own login page instead of the SDK's.
 */
public interface ILoginBusiness {
    void onLaunchLogin(boolean isFromAccountList);
}
