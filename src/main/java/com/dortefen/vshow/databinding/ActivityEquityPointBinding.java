/*
 * Binds a layout with a FrameLayout root to typed fields. The root holds a container, a toolbar,
 * and a SmartRefreshLayout with a ClassicsHeader and a RecyclerView. It also has an included
 * empty-state layout, which is exposed as a nested LayoutEmptyItemBlackBinding rather than as a
 * plain view. bind resolves the ids in a fixed order. The included layout is found as a View and
 * bound on its own before the remaining lookups continue, and any absent id ends in a
 * NullPointerException that names it.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources3.R2;

public final class ActivityEquityPointBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;
    /**
     * Holds a binding object, not a View, so the included layout's views are reached through it.
     */
    @NonNull
    public final LayoutEmptyItemBlackBinding emptyView;
    @NonNull
    public final RecyclerView productionRecyclerView;
    @NonNull
    public final ClassicsHeader productionRefresh;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the references only; the nested binding must already be built by the caller.
     */
    public ActivityEquityPointBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container, @NonNull LayoutEmptyItemBlackBinding emptyView,
            @NonNull RecyclerView productionRecyclerView, @NonNull ClassicsHeader productionRefresh,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.emptyView = emptyView;
        this.productionRecyclerView = productionRecyclerView;
        this.productionRefresh = productionRefresh;
        this.smartRefreshLayout = smartRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEquityPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquityPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView attaches the root afterwards, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R2.layout.activity_equity_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEquityPointBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw after the block names the view whose lookup failed.
        int id;
        missingId: {
            id = R2.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R2.id.emptyView;
            // Looked up as a plain View because it is handed to another binding's bind rather than
            // stored directly.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Runs before productionRecyclerView and the later ids are checked. Any exception from
            // this nested bind leaves the method before they are looked up.
            LayoutEmptyItemBlackBinding binding_emptyView = LayoutEmptyItemBlackBinding.bind(emptyView);

            id = R2.id.productionRecyclerView;
            RecyclerView productionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (productionRecyclerView == null) {
                break missingId;
            }

            id = R2.id.productionRefresh;
            // The header must be a ClassicsHeader, or the assignment throws ClassCastException.
            ClassicsHeader productionRefresh = ViewBindings.findChildViewById(rootView, id);
            if (productionRefresh == null) {
                break missingId;
            }

            id = R2.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R2.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Stores the nested binding, not the raw emptyView, and casts the root to FrameLayout
            // only after all lookups succeed.
            return new ActivityEquityPointBinding((FrameLayout) rootView, container,
                    binding_emptyView, productionRecyclerView, productionRefresh,
                    smartRefreshLayout, toolbar);
        }
        // Reports the resource name of the first id, in lookup order, that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
