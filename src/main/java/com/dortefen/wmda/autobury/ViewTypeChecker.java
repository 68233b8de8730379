/*
 * Guards the RecyclerView and ViewPager checks behind flags that are computed once at class load
 * by looking the classes up by name. Each check returns false instead of touching a class the host
 * may not include. The method lookup for hasChildAdapterPosition is tried only when RecyclerView
 * was found.
 */
package com.dortefen.wmda.autobury;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * 判断控件是否为 RecyclerView / ViewPager。宿主没有打包对应的库时，相关判断都返回 false。
 */
public class ViewTypeChecker {

    public static final boolean hasRecyclerView = hasClass("androidx.recyclerview.widget.RecyclerView");

    /**
     * getChildAdapterPosition 是较新版本的 RecyclerView 才有的方法，旧版本只能用 getChildPosition
     */
    public static final boolean hasChildAdapterPosition = hasRecyclerView && hasMethod();

    private static final boolean hasViewPager = hasClass("androidx.viewpager.widget.ViewPager");

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static boolean hasMethod() {
        try {
            // getMethod finds public methods only, including inherited ones.
            RecyclerView.class.getMethod("getChildAdapterPosition", android.view.View.class);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isRecyclerView(Object view) {
        return hasRecyclerView && view instanceof RecyclerView;
    }

    public static boolean isRecyclerViewClass(Class viewClass) {
        // isAssignableFrom also accepts subclasses, so a custom RecyclerView subclass passes.
        return hasRecyclerView && viewClass != null && RecyclerView.class.isAssignableFrom(viewClass);
    }

    public static boolean isViewPager(ViewGroup group) {
        return hasViewPager && group instanceof ViewPager;
    }

    public static boolean isViewPagerClass(Class viewClass) {
        return hasViewPager && viewClass != null && ViewPager.class.isAssignableFrom(viewClass);
    }
}
