/*
 * Binds the fragment_xhs_create layout: a CoordinatorLayout root with a toolbar, a
 * TextInputLayout, a TextInputEditText, a tag RecyclerView, a ConstraintLayout and TextView for
 * the note style, a FrameLayout container, further TextViews and an ExpandableTextView from the
 * app's widget package. The inflate overloads only create the tree and defer to bind. bind looks
 * up ten children in a fixed order and throws a NullPointerException naming the first absent id.
 * The instance holds final references and no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortefen.vshow.ui.magic.component.widget.ExpandableTextView;

import resources.R;

public final class FragmentXhsCreateBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Looked up by id like the rest, so it is a child of the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout clNoteStyle;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView createNote;

    /**
     * Found independently of tilContentCreate; bind does not check that the edit text lies inside
     * that layout.
     */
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

    /**
     * Custom widget from the app's own widget package. The view under tv_imitate_xhs_easy_create
     * must be of this type, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ExpandableTextView tvImitateXhsEasyCreate;

    @NonNull
    public final TextView tvXhsCreate;

    /**
     * Takes eleven arguments in bind's order. createNote, noteStyle and tvXhsCreate are all
     * TextView, so swapping any two of them still compiles.
     */
    public FragmentXhsCreateBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout clNoteStyle,
            @NonNull FrameLayout container,
            @NonNull TextView createNote,
            @NonNull TextInputEditText etContentRequire,
            @NonNull TextView noteStyle,
            @NonNull RecyclerView rvTag,
            @NonNull TextInputLayout tilContentCreate,
            @NonNull Toolbar toolbar,
            @NonNull ExpandableTextView tvImitateXhsEasyCreate,
            @NonNull TextView tvXhsCreate) {
        this.root = rootView;
        this.clNoteStyle = clNoteStyle;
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
        return root;
    }

    @NonNull
    public static FragmentXhsCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching, so the root receives no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentXhsCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the parent only provides layout params, and the returned
        // view is the CoordinatorLayout root that bind casts.
        View root = inflater.inflate(R.layout.fragment_xhs_create, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentXhsCreateBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress when the block exits. If rv_tag and toolbar are both
        // missing, rv_tag is reported: it is checked sixth and toolbar eighth, so the break
        // happens at rv_tag.
        int id;
        missingId: {
            id = R.id.cl_note_style;
            ConstraintLayout clNoteStyle = ViewBindings.findChildViewById(rootView, id);
            if (clNoteStyle == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.create_note;
            TextView createNote = ViewBindings.findChildViewById(rootView, id);
            if (createNote == null) {
                break missingId;
            }

            id = R.id.et_content_require;
            TextInputEditText etContentRequire = ViewBindings.findChildViewById(rootView, id);
            if (etContentRequire == null) {
                break missingId;
            }

            id = R.id.note_style;
            TextView noteStyle = ViewBindings.findChildViewById(rootView, id);
            if (noteStyle == null) {
                break missingId;
            }

            id = R.id.rv_tag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.til_content_create;
            TextInputLayout tilContentCreate = ViewBindings.findChildViewById(rootView, id);
            if (tilContentCreate == null) {
                break missingId;
            }

            // The same id name as other layouts' toolbars, but it is resolved only among this
            // root's descendants.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_imitate_xhs_easy_create;
            ExpandableTextView tvImitateXhsEasyCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvImitateXhsEasyCreate == null) {
                break missingId;
            }

            id = R.id.tv_xhs_create;
            TextView tvXhsCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvXhsCreate == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CoordinatorLayout, for example when
            // bind is given another layout's view.
            return new FragmentXhsCreateBinding((CoordinatorLayout) rootView, clNoteStyle, container,
                    createNote, etContentRequire, noteStyle, rvTag, tilContentCreate, toolbar,
                    tvImitateXhsEasyCreate, tvXhsCreate);
        }
        // The message carries the package:id/name form of the id from the failed lookup, such as
        // one ending in ":id/rv_tag".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
