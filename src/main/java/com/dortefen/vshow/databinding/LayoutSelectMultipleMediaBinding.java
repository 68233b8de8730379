/*
 * Holds typed references to the multiple-media selection layout: a LinearLayout root with an inner
 * container, a RecyclerView, a title and a required marker. Each inflate path ends in bind, which
 * resolves the four children by id one after another. It stops at the first one absent and throws,
 * so a returned binding always has every field set.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class LayoutSelectMultipleMediaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSelectMedia;

    @NonNull
    public final RecyclerView rvSelectMedia;

    @NonNull
    public final TextView tvSelectMediaTitle;

    @NonNull
    public final View viewRequired;

    @NonNull
    public static LayoutSelectMultipleMediaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSelectMultipleMediaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflatedView = layoutInflater.inflate(R2.layout.layout_select_multiple_media, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public LayoutSelectMultipleMediaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSelectMedia, @NonNull RecyclerView rvSelectMedia, @NonNull TextView tvSelectMediaTitle, @NonNull View viewRequired) {
        this.rootView = rootView;
        this.llSelectMedia = llSelectMedia;
        this.rvSelectMedia = rvSelectMedia;
        this.tvSelectMediaTitle = tvSelectMediaTitle;
        this.viewRequired = viewRequired;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSelectMultipleMediaBinding bind(@NonNull View view) {
        // Lookups run in the order container, list, title, marker. Because i tracks the current
        // id, a layout lacking rv_select_media reports that name and the title is never searched
        // for.
        int i = R2.id.ll_select_media;
        LinearLayout llSelectMedia = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (llSelectMedia != null) {
            i = R2.id.rv_select_media;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R2.id.tv_select_media_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R2.id.view_required;
                    View viewRequired = ViewBindings.findChildViewById(view, i);
                    if (viewRequired != null) {
                        // The root must be a LinearLayout for this cast to succeed.
                        return new LayoutSelectMultipleMediaBinding((LinearLayout) view, llSelectMedia, recyclerView, textView, viewRequired);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
