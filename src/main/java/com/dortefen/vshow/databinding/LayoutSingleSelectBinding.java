/*
 * Wraps the single-select layout: a LinearLayout root containing a SingleSelectView, a title and a
 * required marker. Both inflate overloads hand the inflated tree to bind. bind resolves the three
 * children by id in order and either returns a complete holder or throws on the first one it
 * cannot find.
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

import com.dortefen.vshow.ui.new_ui.child.view.SingleSelectView;

public final class LayoutSingleSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SingleSelectView singleSelectView;

    @NonNull
    public final TextView tvSingleSelectTitle;

    @NonNull
    public final View viewRequired;

    @NonNull
    public static LayoutSingleSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSingleSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflatedView = layoutInflater.inflate(R2.layout.layout_single_select, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public LayoutSingleSelectBinding(@NonNull LinearLayout rootView, @NonNull SingleSelectView singleSelectView, @NonNull TextView tvSingleSelectTitle, @NonNull View viewRequired) {
        this.rootView = rootView;
        this.singleSelectView = singleSelectView;
        this.tvSingleSelectTitle = tvSingleSelectTitle;
        this.viewRequired = viewRequired;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSingleSelectBinding bind(@NonNull View view) {
        // Because i is updated before each lookup, the exception names the view that was missing.
        // For example, a layout without tv_single_select_title reports that name and skips the
        // view_required check.
        int i = R2.id.single_select_view;
        SingleSelectView singleSelectView = (SingleSelectView) ViewBindings.findChildViewById(view, i);
        if (singleSelectView != null) {
            i = R2.id.tv_single_select_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R2.id.view_required;
                View viewRequired = ViewBindings.findChildViewById(view, i);
                if (viewRequired != null) {
                    // The root must be a LinearLayout, otherwise this cast throws
                    // ClassCastException.
                    return new LayoutSingleSelectBinding((LinearLayout) view, singleSelectView, textView, viewRequired);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
