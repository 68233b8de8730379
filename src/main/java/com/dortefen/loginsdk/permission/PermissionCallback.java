package com.dortefen.loginsdk.permission;

/**
 * Answer of a runtime permission request.
 */
public interface PermissionCallback {

    void onGranted();

    /**
     * @param deniedPermissions the permissions the user refused
     */
    void onDenied(String[] deniedPermissions);
}
