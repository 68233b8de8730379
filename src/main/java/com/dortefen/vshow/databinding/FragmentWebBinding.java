/*
 * Binds the fragment_web layout, exposing its WebView and ProgressBar beneath a LinearLayout root.
 * Either inflate overload builds the tree and passes it to bind. bind requires both children and
 * throws a NullPointerException naming the first missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class FragmentWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The webViewProgressBar argument is stored in the progressBar field.
     */
    public FragmentWebBinding(@NonNull LinearLayout rootView, @NonNull WebView webView,
            @NonNull ProgressBar webViewProgressBar) {
        this.root = rootView;
        this.webView = webView;
        this.progressBar = webViewProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing to attach and no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the LinearLayout root, with any attaching
        // done explicitly below.
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            // A caller that passes attachToParent as true with a null parent gets a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        // With only two lookups, a missing webView is reported even if the progress bar is also
        // absent, because webView is checked first.
        int id;
        missingId: {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.webView_progress_bar;
            ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (webViewProgressBar == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new FragmentWebBinding((LinearLayout) rootView, webView, webViewProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
