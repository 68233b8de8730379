/*
 * Binds the history screen's layout to typed fields: inflate builds the view tree from
 * activity_history_record, and bind looks up the back icon, tab strip and pager under the root by
 * id. The first lookup that finds nothing breaks out of the labelled block with that id still set,
 * so the thrown NullPointerException names the missing view. The root is cast to LinearLayout, so
 * the layout's top element must be one.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.vshow.library.ui.tab.SlidingTabLayout;

import resources.R;

/**
 * Binding for activity_history_record.
 * Holds the publish and live history screen: back icon, the tab strip and the pager it drives.
 */
public final class ActivityHistoryRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public ActivityHistoryRecordBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backIcon, @NonNull SlidingTabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view by hand afterwards; parent may be null only
        // when attachToParent is false, since addView is then skipped.
        View root = inflater.inflate(R.layout.activity_history_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryRecordBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it still names the view that was
        // missing, which the error message reads.
        int id;
        missingId: {
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here instead of the missing-id error.
            return new ActivityHistoryRecordBinding((LinearLayout) rootView, backIcon, tabLayout,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
