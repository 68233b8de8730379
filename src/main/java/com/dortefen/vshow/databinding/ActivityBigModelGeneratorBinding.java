/*
 * Binds the activity_big_model_generator layout's views to final fields: the container, the create
 * button, the intro ExpandableTextView, the prompt input and the toolbar. Code gets a binding
 * either through inflate, which inflates the layout and passes the tree to bind, or through bind
 * on an existing tree. bind requires all five children and a CoordinatorLayout root. It either
 * returns a fully populated binding or throws, naming the first child it could not find.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.ui.magic.component.widget.ExpandableTextView;
import com.google.android.material.textfield.TextInputEditText;

import resources.R;

/**
 * Binding for activity_big_model_generator.
 * Holds the big-model note generator: the intro text, the prompt input and the create button.
 */
public final class ActivityBigModelGeneratorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView createXhs;
    @NonNull
    public final ExpandableTextView easyCopyWritingText;
    @NonNull
    public final TextInputEditText etContentRequire;
    @NonNull
    public final Toolbar toolbar;

    /**
     * All fields are final and set only here, so a binding always refers to the views it was built
     * with.
     */
    public ActivityBigModelGeneratorBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView createXhs,
            @NonNull ExpandableTextView easyCopyWritingText,
            @NonNull TextInputEditText etContentRequire, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.createXhs = createXhs;
        this.easyCopyWritingText = easyCopyWritingText;
        this.etContentRequire = etContentRequire;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBigModelGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBigModelGeneratorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, which always gets false, so the attach
        // step below is the only place the root is added to parent.
        View root = inflater.inflate(R.layout.activity_big_model_generator, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBigModelGeneratorBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the constructor and goes to the throw, carrying id. For
        // example, with easyCopyWritingText absent, container and createXhs are found first and
        // the error names easyCopyWritingText.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.createXhs;
            TextView createXhs = ViewBindings.findChildViewById(rootView, id);
            if (createXhs == null) {
                break missingId;
            }

            id = R.id.easyCopyWritingText;
            ExpandableTextView easyCopyWritingText = ViewBindings.findChildViewById(rootView, id);
            if (easyCopyWritingText == null) {
                break missingId;
            }

            id = R.id.etContentRequire;
            TextInputEditText etContentRequire = ViewBindings.findChildViewById(rootView, id);
            if (etContentRequire == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityBigModelGeneratorBinding((CoordinatorLayout) rootView, container,
                    createXhs, easyCopyWritingText, etContentRequire, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
