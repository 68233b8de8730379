/*
 * Binds the activity_audio_select layout's views to final fields: the permission bar, the
 * container, the recycler view, the toolbar and the confirm text. inflate creates the tree from
 * the layout and returns bind's result, while bind alone wraps a tree the caller already has. bind
 * checks the five children in the order the fields are declared and builds the binding only once
 * all are found. Any missing child makes bind throw a NullPointerException whose message ends with
 * that child's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binding for activity_audio_select.
 * Holds the audio picker: toolbar, permission hint bar, the audio grid and the confirm button.
 */
public final class ActivityAudioSelectBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ConstraintLayout clPermission;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvConfirm;

    public ActivityAudioSelectBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout clPermission, @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.clPermission = clPermission;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still uses parent for layout params; the root joins parent only
        // through the addView below.
        View root = inflater.inflate(R.layout.activity_audio_select, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, as it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioSelectBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step, so the error path knows which view was
        // missing.
        int id;
        missingId: {
            id = R.id.clPermission;
            ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
            if (clPermission == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; the root must be a
            // CoordinatorLayout or the cast throws.
            return new ActivityAudioSelectBinding((CoordinatorLayout) rootView, clPermission,
                    container, recyclerView, toolbar, tvConfirm);
        }
        // getResourceName gives the full name of the missing ID, of the form package:id/entry; for
        // example, it is package:id/tvConfirm when only the confirm text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
