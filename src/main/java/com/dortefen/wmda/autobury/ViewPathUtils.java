/*
 * Two helpers for the first segment of a view path. One maps a window's layout params to a fixed
 * window-type label. The other tells which root view classes are left out of the path.
 */
package com.dortefen.wmda.autobury;

import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 控件路径的根：路径以所在窗口的类型开头
 */
public class ViewPathUtils {

    /**
     * Activity 的主窗口为 MainWindow，对话框为 DialogWindow，PopupWindow 等子窗口为 PopupWindow，
     * 其它（没有挂在窗口上的控件树、系统窗口）为 CustomWindow。
     */
    public static String buildRootPath(Class rootClass, ViewGroup.LayoutParams params) {
        // Only WindowManager.LayoutParams carry a window type; any other params, and null, fall
        // through to "CustomWindow".
        if (params instanceof WindowManager.LayoutParams) {
            int type = ((WindowManager.LayoutParams) params).type;
            if (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                return "MainWindow";
            }
            if (type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                return "DialogWindow";
            }
            // Sub-window types form a range, so every type from FIRST_SUB_WINDOW to
            // LAST_SUB_WINDOW, both ends included, counts as a popup.
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                return "PopupWindow";
            }
        }
        return "CustomWindow";
    }

    /**
     * 窗口的根控件（DecorView、PopupWindow 的 PopupDecorView 等）不写进路径
     */
    public static boolean isRootClass(Class viewClass) {
        if (viewClass == null) {
            return false;
        }
        String name = viewClass.getName();
        // Matching is by class-name prefix, so any class in the platform's internal policy package
        // and any nested class of PopupWindow is treated as a window root.
        return name.startsWith("com.android.internal.policy.") || name.startsWith("android.widget.PopupWindow$");
    }
}
