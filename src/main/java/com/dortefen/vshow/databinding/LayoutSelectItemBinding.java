/*
 * Binds the select-item layout to typed, final references: a LinearLayout root holding a title, a
 * required marker, a dropdown selector and an options container. Both inflate overloads build the
 * view tree and pass it to bind. bind can also be called on a tree that is already inflated. It
 * looks up each child by id in a fixed order and builds the holder only when all four are found.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

import com.dortefen.vshow.ui.new_ui.child.DropdownSelector;

public final class LayoutSelectItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSelectOptionsContainer;

    @NonNull
    public final DropdownSelector selectorChildProject;

    @NonNull
    public final TextView tvSelectItemTitle;

    @NonNull
    public final View viewRequired;

    @NonNull
    public static LayoutSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflatedView = layoutInflater.inflate(R2.layout.layout_select_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public LayoutSelectItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSelectOptionsContainer, @NonNull DropdownSelector selectorChildProject, @NonNull TextView tvSelectItemTitle, @NonNull View viewRequired) {
        this.rootView = rootView;
        this.llSelectOptionsContainer = llSelectOptionsContainer;
        this.selectorChildProject = selectorChildProject;
        this.tvSelectItemTitle = tvSelectItemTitle;
        this.viewRequired = viewRequired;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSelectItemBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so when a lookup fails it still holds the failing
        // id. For example, a missing title leaves i at tv_select_item_title, the message ends with
        // that resource name, and view_required is never checked.
        int i = R2.id.ll_select_options_container;
        LinearLayout llSelectOptionsContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (llSelectOptionsContainer != null) {
            i = R2.id.selector_child_project;
            DropdownSelector dropdownSelector = (DropdownSelector) ViewBindings.findChildViewById(view, i);
            if (dropdownSelector != null) {
                i = R2.id.tv_select_item_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R2.id.view_required;
                    View viewRequired = ViewBindings.findChildViewById(view, i);
                    if (viewRequired != null) {
                        // The root is cast to LinearLayout, so a layout whose top element is
                        // another type fails here with ClassCastException.
                        return new LayoutSelectItemBinding((LinearLayout) view, llSelectOptionsContainer, dropdownSelector, textView, viewRequired);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
