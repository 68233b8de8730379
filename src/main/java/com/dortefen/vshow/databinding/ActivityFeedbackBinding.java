/*
 * Binds the activity_feedback layout's views to final fields: the text input, the submit text and
 * the toolbar, under a CoordinatorLayout root. inflate builds the tree and returns bind's result;
 * bind can also wrap an existing tree. bind builds the binding only when all three children are
 * found, and otherwise throws with the missing child's resource name.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import resources.R;

/**
 * Binding for activity_feedback.
 * Holds the feedback form: toolbar, the text input and the submit button.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final TextInputEditText contentRequireInput;
    @NonNull
    public final TextView submit;
    @NonNull
    public final Toolbar toolbar;

    public ActivityFeedbackBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextInputEditText contentRequireInput, @NonNull TextView submit,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentRequireInput = contentRequireInput;
        this.submit = submit;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; parent only affects layout params, and
        // attaching happens in the branch below.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: content_require_input, submit, then toolbar. The first
        // that returns null ends the block with id still set to its ID, so a layout lacking both
        // submit and toolbar is reported as missing submit only.
        missingId: {
            id = R.id.content_require_input;
            TextInputEditText contentRequireInput = ViewBindings.findChildViewById(rootView, id);
            if (contentRequireInput == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires a CoordinatorLayout root; any other root type throws
            // ClassCastException here.
            return new ActivityFeedbackBinding((CoordinatorLayout) rootView, contentRequireInput,
                    submit, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
