/*
 * Binds a small layout whose FrameLayout root also serves as the fragment container and holds one
 * ProgressBar child. inflate builds the tree and passes it to bind. bind requires only the loading
 * indicator to be found by id and otherwise throws NullPointerException naming that id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class ActivityClueRadarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * After bind, this is the same object as rootView, not a separate child view.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ProgressBar loadingView;

    public ActivityClueRadarBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClueRadarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClueRadarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. A true attachToParent with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R2.layout.activity_clue_radar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClueRadarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself serves as the fragment container
            FrameLayout fragmentContainer = (FrameLayout) rootView;

            id = R2.id.loadingView;
            // The search covers rootView's descendants only.
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            return new ActivityClueRadarBinding((FrameLayout) rootView, fragmentContainer,
                    loadingView);
        }
        // loadingView is the only lookup, so this message can only ever name that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
