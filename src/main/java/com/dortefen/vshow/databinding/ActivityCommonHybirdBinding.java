/*
 * Gives typed access to a layout with a CoordinatorLayout root. The root holds a toolbar with a
 * title text, a RelativeLayout container, and a WebView with its progress bar. inflate builds the
 * tree and passes it to bind. bind resolves the five child ids in a fixed order. It either returns
 * a binding holding all of them or throws NullPointerException with the resource name of the first
 * id it could not find.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class ActivityCommonHybirdBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout viewContainer;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar webViewProgressBar;

    /**
     * Only stores the views it receives; every NonNull argument is expected to come from a
     * successful lookup.
     */
    public ActivityCommonHybirdBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView labelTitle, @NonNull Toolbar toolbar,
            @NonNull RelativeLayout viewContainer, @NonNull WebView webView,
            @NonNull ProgressBar webViewProgressBar) {
        this.rootView = rootView;
        this.labelTitle = labelTitle;
        this.toolbar = toolbar;
        this.viewContainer = viewContainer;
        this.webView = webView;
        this.webViewProgressBar = webViewProgressBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonHybirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonHybirdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root itself; addView does that below. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R2.layout.activity_common_hybird, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonHybirdBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so the throw after the block names the view whose
        // lookup returned null.
        int id;
        missingId: {
            // Lookups run from labelTitle to webViewProgressBar. This order decides which name
            // appears when more than one view is absent.
            id = R2.id.labelTitle;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = R2.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R2.id.viewContainer;
            RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            id = R2.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R2.id.webViewProgressBar;
            ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (webViewProgressBar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only after all five lookups succeed. A root of
            // another type then fails with ClassCastException.
            return new ActivityCommonHybirdBinding((CoordinatorLayout) rootView, labelTitle, toolbar,
                    viewContainer, webView, webViewProgressBar);
        }
        // Turns the numeric id into its resource name so the message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
