/*
 * Binds the activity_child_project_input layout's views to final fields: the back icon, the input
 * container, the project name text and the submit button. Unlike the CoordinatorLayout screens,
 * the root here is a LinearLayout, and getRoot and the cast in bind use that type. inflate builds
 * the tree and passes it to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binding for activity_child_project_input.
 * Holds the child project form: back icon, project name, the container the form rows are added to, and the submit button.
 */
public final class ActivityChildProjectInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout inputContainer;
    @NonNull
    public final TextView projectName;
    @NonNull
    public final TextView submitButton;

    public ActivityChildProjectInputBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backImage, @NonNull LinearLayout inputContainer,
            @NonNull TextView projectName, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.inputContainer = inputContainer;
        this.projectName = projectName;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout, matching the cast bind applies to the root.
        return rootView;
    }

    @NonNull
    public static ActivityChildProjectInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChildProjectInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, with parent used only for layout params, so the attach
        // choice is made solely by the branch below.
        View root = inflater.inflate(R.layout.activity_child_project_input, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChildProjectInputBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. If submit_button is missing, the three earlier lookups
        // succeed, the block is left with id at R.id.submit_button, and that name ends the
        // exception message.
        missingId: {
            id = R.id.back_image;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.input_container;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.project_name;
            TextView projectName = ViewBindings.findChildViewById(rootView, id);
            if (projectName == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast.
            return new ActivityChildProjectInputBinding((LinearLayout) rootView, backImage,
                    inputContainer, projectName, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
