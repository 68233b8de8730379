/*
 * Binds the home layout activity_home to typed fields: bind finds the ViewPager2 and then the
 * HomeBottomNavView under the root by id, and inflate feeds a freshly inflated tree into bind. The
 * first lookup that returns null breaks out of the labelled block, and the thrown
 * NullPointerException names that view's resource. A layout missing both views therefore reports
 * only view_pager.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dortefen.vshow.ui.new_ui.home.widget.HomeBottomNavView;

import resources.R;

/**
 * Binding for activity_home.
 * Holds the home screen: the tab pager above the bottom navigation bar.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final HomeBottomNavView bottomNav;

    public ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
            @NonNull HomeBottomNavView bottomNav) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.bottomNav = bottomNav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // Inflation used parent only for layout params; the root joins parent here, so a null
        // parent with attachToParent true throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.bottom_nav;
            HomeBottomNavView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; otherwise this
            // throws ClassCastException, not the missing-id error.
            return new ActivityHomeBinding((LinearLayout) rootView, viewPager, bottomNav);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
