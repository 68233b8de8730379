/*
 * Binds a layout whose root is a LinearLayout with no referenced children. Inflation only produces
 * a holder for that root, which getRoot returns.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources3.R2;

public final class LayoutStandardManagementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public static LayoutStandardManagementBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutStandardManagementBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout parameters. The view is attached by hand on request,
        // which needs a non-null viewGroup.
        View inflatedView = layoutInflater.inflate(R2.layout.layout_standard_management, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public LayoutStandardManagementBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutStandardManagementBinding bind(@NonNull View view) {
        // With no children to resolve, the only checks are that the view is non-null and that it
        // can be cast to LinearLayout. A null view throws NullPointerException with message
        // rootView.
        if (view != null) {
            return new LayoutStandardManagementBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
