/*
 * Holds typed references to a screen layout made of a FrameLayout root and eleven child views:
 * buttons, containers, a scroll view and title and description texts. A caller gets an instance in
 * one of two ways. inflate builds the view tree and passes it to bind, or the caller calls bind
 * directly on a tree inflated elsewhere. bind looks up each required child by id in a fixed order.
 * It either builds the binding from all of them or throws NullPointerException naming the first id
 * it could not find. The fields are final and are set only by the constructor, so the binding
 * stays valid for as long as its view tree is kept.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class ActivityChileProjectDescBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts whatever view it receives to
     * FrameLayout only after every child lookup has succeeded, so a missing child is reported
     * before a wrong root type.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ConstraintLayout childContainer;
    @NonNull
    public final TextView create;
    @NonNull
    public final ConstraintLayout overlayContainer;
    @NonNull
    public final ImageView templateCollapse;
    @NonNull
    public final ConstraintLayout templateContainer;
    @NonNull
    public final TextView templateDesc;
    @NonNull
    public final TextView templateDescExpanded;
    @NonNull
    public final ScrollView templateScroll;
    @NonNull
    public final ConstraintLayout templateSubContainer;
    @NonNull
    public final TextView templateTitle;

    /**
     * Only stores the references and does no lookup or null check. The NonNull contract depends on
     * callers such as bind passing views they have actually found.
     */
    public ActivityChileProjectDescBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
            @NonNull ConstraintLayout childContainer, @NonNull TextView create,
            @NonNull ConstraintLayout overlayContainer, @NonNull ImageView templateCollapse,
            @NonNull ConstraintLayout templateContainer, @NonNull TextView templateDesc,
            @NonNull TextView templateDescExpanded, @NonNull ScrollView templateScroll,
            @NonNull ConstraintLayout templateSubContainer, @NonNull TextView templateTitle) {
        this.rootView = rootView;
        this.back = back;
        this.childContainer = childContainer;
        this.create = create;
        this.overlayContainer = overlayContainer;
        this.templateCollapse = templateCollapse;
        this.templateContainer = templateContainer;
        this.templateDesc = templateDesc;
        this.templateDescExpanded = templateDescExpanded;
        this.templateScroll = templateScroll;
        this.templateSubContainer = templateSubContainer;
        this.templateTitle = templateTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChileProjectDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChileProjectDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout parameters from it.
        // Attachment is always false here and is done by addView below instead. When
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R2.layout.activity_chile_project_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChileProjectDescBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so when the block is left early it names
        // exactly the view that was not found.
        int id;
        // Each break skips the return and falls through to the throw at the end. Lookups run from
        // top to bottom, so when several views are absent only the first in this order is
        // reported, starting with back.
        missingId: {
            id = R2.id.back;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself. The local variable's declared type decides the cast, so a view
            // of another class at this id fails with ClassCastException.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R2.id.childContainer;
            ConstraintLayout childContainer = ViewBindings.findChildViewById(rootView, id);
            if (childContainer == null) {
                break missingId;
            }

            id = R2.id.create;
            TextView create = ViewBindings.findChildViewById(rootView, id);
            if (create == null) {
                break missingId;
            }

            id = R2.id.overlayContainer;
            ConstraintLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            id = R2.id.templateCollapse;
            ImageView templateCollapse = ViewBindings.findChildViewById(rootView, id);
            if (templateCollapse == null) {
                break missingId;
            }

            id = R2.id.templateContainer;
            ConstraintLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
            if (templateContainer == null) {
                break missingId;
            }

            id = R2.id.templateDesc;
            TextView templateDesc = ViewBindings.findChildViewById(rootView, id);
            if (templateDesc == null) {
                break missingId;
            }

            id = R2.id.templateDescExpanded;
            TextView templateDescExpanded = ViewBindings.findChildViewById(rootView, id);
            if (templateDescExpanded == null) {
                break missingId;
            }

            id = R2.id.templateScroll;
            ScrollView templateScroll = ViewBindings.findChildViewById(rootView, id);
            if (templateScroll == null) {
                break missingId;
            }

            id = R2.id.templateSubContainer;
            ConstraintLayout templateSubContainer = ViewBindings.findChildViewById(rootView, id);
            if (templateSubContainer == null) {
                break missingId;
            }

            id = R2.id.templateTitle;
            TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
            if (templateTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view.
            return new ActivityChileProjectDescBinding((FrameLayout) rootView, back, childContainer,
                    create, overlayContainer, templateCollapse, templateContainer, templateDesc,
                    templateDescExpanded, templateScroll, templateSubContainer, templateTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
