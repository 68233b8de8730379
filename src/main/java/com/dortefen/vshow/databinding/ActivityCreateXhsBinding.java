/*
 * Binds a layout with a CoordinatorLayout root to typed fields. Its children include a FrameLayout
 * container, a text input inside a TextInputLayout, a RecyclerView for tags, a toolbar, several
 * TextViews and an ExpandableTextView from the app's own widget package. inflate builds the tree
 * and passes it to bind. bind resolves nine ids in a fixed order and throws NullPointerException
 * naming the first one it cannot find. bind sets no adapter, listener or text, so the caller
 * configures the views after it returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortefen.vshow.ui.magic.component.widget.ExpandableTextView;

import app.resources3.R2;

public final class ActivityCreateXhsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView createNote;
    @NonNull
    public final TextInputEditText etContentRequire;
    @NonNull
    public final TextView noteStyle;
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final TextInputLayout tilContentCreate;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ExpandableTextView tvImitateXhsEasyCreate;
    @NonNull
    public final TextView tvXhsCreate;

    /**
     * Assigns each view to its final field, with no checks of its own.
     */
    public ActivityCreateXhsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout container, @NonNull TextView createNote,
            @NonNull TextInputEditText etContentRequire, @NonNull TextView noteStyle,
            @NonNull RecyclerView rvTag, @NonNull TextInputLayout tilContentCreate,
            @NonNull Toolbar toolbar, @NonNull ExpandableTextView tvImitateXhsEasyCreate,
            @NonNull TextView tvXhsCreate) {
        this.rootView = rootView;
        this.container = container;
        this.createNote = createNote;
        this.etContentRequire = etContentRequire;
        this.noteStyle = noteStyle;
        this.rvTag = rvTag;
        this.tilContentCreate = tilContentCreate;
        this.toolbar = toolbar;
        this.tvImitateXhsEasyCreate = tvImitateXhsEasyCreate;
        this.tvXhsCreate = tvXhsCreate;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateXhsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateXhsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always deferred to addView. A null parent together with attachToParent
        // true throws NullPointerException there.
        View root = inflater.inflate(R2.layout.activity_create_xhs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateXhsBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup so the failure path can name the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run from container to tvXhsCreate. When several views are absent, only the
            // first in this order is reported.
            id = R2.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R2.id.createNote;
            TextView createNote = ViewBindings.findChildViewById(rootView, id);
            if (createNote == null) {
                break missingId;
            }

            id = R2.id.etContentRequire;
            // The lookup is generic, so the local's declared type decides the cast. A view of
            // another class at this id throws ClassCastException here rather than the
            // NullPointerException below.
            TextInputEditText etContentRequire = ViewBindings.findChildViewById(rootView, id);
            if (etContentRequire == null) {
                break missingId;
            }

            id = R2.id.noteStyle;
            TextView noteStyle = ViewBindings.findChildViewById(rootView, id);
            if (noteStyle == null) {
                break missingId;
            }

            id = R2.id.rvTag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R2.id.tilContentCreate;
            TextInputLayout tilContentCreate = ViewBindings.findChildViewById(rootView, id);
            if (tilContentCreate == null) {
                break missingId;
            }

            id = R2.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R2.id.tvImitateXhsEasyCreate;
            // The view at this id must be an ExpandableTextView; a plain TextView would fail the
            // cast.
            ExpandableTextView tvImitateXhsEasyCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvImitateXhsEasyCreate == null) {
                break missingId;
            }

            id = R2.id.tvXhsCreate;
            TextView tvXhsCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvXhsCreate == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root is then cast to
            // CoordinatorLayout.
            return new ActivityCreateXhsBinding((CoordinatorLayout) rootView, container, createNote,
                    etContentRequire, noteStyle, rvTag, tilContentCreate, toolbar,
                    tvImitateXhsEasyCreate, tvXhsCreate);
        }
        // Builds the message from the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
