/*
 * Binds a layout with a CoordinatorLayout root holding a toolbar, a WebView and a ProgressBar.
 * inflate builds the tree and passes it to bind. bind resolves the three ids in order and returns
 * a binding with all of them, or throws NullPointerException naming the first id it could not
 * find.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class ActivityDirectionsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webview;
    @NonNull
    public final ProgressBar webviewProgressBar;

    /**
     * Only stores the three views and the root.
     */
    public ActivityDirectionsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Toolbar toolbar, @NonNull WebView webview,
            @NonNull ProgressBar webviewProgressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webview = webview;
        this.webviewProgressBar = webviewProgressBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDirectionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching is left to addView. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R2.layout.activity_directions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDirectionsBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup for the failure message.
        int id;
        missingId: {
            // Checked in the order toolbar, webview, webviewProgressBar. If both later views are
            // absent, only webview is reported.
            id = R2.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R2.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            id = R2.id.webviewProgressBar;
            ProgressBar webviewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (webviewProgressBar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout after every lookup has succeeded.
            return new ActivityDirectionsBinding((CoordinatorLayout) rootView, toolbar, webview,
                    webviewProgressBar);
        }
        // getResourceName gives the package:type/entry form of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
