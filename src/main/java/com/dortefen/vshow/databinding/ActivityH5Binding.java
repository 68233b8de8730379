/*
 * Binds the activity_h5 layout's views to final fields: the app bar, the h5 container, the title
 * text and the toolbar, under a CoordinatorLayout root. inflate inflates the layout and passes it
 * to bind; bind also wraps an existing tree. bind finds the four children in order and builds the
 * binding only when none is null. Otherwise it throws a NullPointerException naming the first one
 * not found.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import resources.R;

/**
 * Binding for activity_h5.
 * Holds the H5 host screen: an app bar with toolbar and title over the container the web fragment goes into.
 */
public final class ActivityH5Binding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout h5Container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    public ActivityH5Binding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull FrameLayout h5Container, @NonNull TextView titleText,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.h5Container = h5Container;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached tree, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, so the root is added to parent only by the
        // branch below, and only when attachToParent is true; parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_h5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityH5Binding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so the error path knows which ID failed. For
        // example, if title_text is absent, app_bar and h5_container pass and the message ends
        // with the title_text resource name.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.h5_container;
            FrameLayout h5Container = ViewBindings.findChildViewById(rootView, id);
            if (h5Container == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout makes this cast throw.
            return new ActivityH5Binding((CoordinatorLayout) rootView, appBar, h5Container,
                    titleText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
