/*
 * Binds a layout with a FrameLayout root holding a LinearLayout container, a description text, a
 * RecyclerView and a toolbar. inflate builds the tree and passes it to bind. bind resolves the
 * four ids in order and returns a binding with all of them, or throws NullPointerException naming
 * the first id it could not find. bind sets no adapter or text on these views.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class ActivityEquityShareBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView shareDescription;
    @NonNull
    public final RecyclerView shareStyleRecyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Assigns the found views to final fields, with no checks of its own.
     */
    public ActivityEquityShareBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView shareDescription,
            @NonNull RecyclerView shareStyleRecyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.shareDescription = shareDescription;
        this.shareStyleRecyclerView = shareStyleRecyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEquityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; addView does it below. That call needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R2.layout.activity_equity_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEquityShareBinding bind(@NonNull View rootView) {
        // Records the id of each lookup in turn so the failure path can name it.
        int id;
        missingId: {
            // Lookups run from container to toolbar. When several views are absent, only the first
            // in this order is reported.
            id = R2.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R2.id.shareDescription;
            TextView shareDescription = ViewBindings.findChildViewById(rootView, id);
            if (shareDescription == null) {
                break missingId;
            }

            id = R2.id.shareStyleRecyclerView;
            // The view at this id must be a RecyclerView, or the assignment throws
            // ClassCastException.
            RecyclerView shareStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (shareStyleRecyclerView == null) {
                break missingId;
            }

            id = R2.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all four lookups succeed.
            return new ActivityEquityShareBinding((FrameLayout) rootView, container,
                    shareDescription, shareStyleRecyclerView, toolbar);
        }
        // getResourceName converts the numeric id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
