/*
 * Binds the production list layout: a toolbar, a SmartRefreshLayout with its classic header, a
 * recycler view, a frame container and an included empty-state layout. Bind looks up six child
 * views in order. The empty view is wrapped in its own LayoutEmptyItemBinding as soon as it is
 * found, so that nested layout is bound before the remaining lookups. A missing ID makes bind
 * throw with that ID's resource name; the inflate overloads inflate the layout and then call bind.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import resources.R;

public final class ActivityProductionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds a binding for an included layout rather than a view; it is built from the view found
   * under R.id.empty_view.
   */
  @NonNull
  public final LayoutEmptyItemBinding emptyView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView productionRecyclerView;

  /**
   * Found by ID like the other views, so the refresh header needs its own ID in the layout.
   */
  @NonNull
  public final ClassicsHeader productionRefresh;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each reference as passed, without checks.
   */
  public ActivityProductionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutEmptyItemBinding emptyView, @NonNull FrameLayout flContainer,
      @NonNull RecyclerView productionRecyclerView, @NonNull ClassicsHeader productionRefresh,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flContainer = flContainer;
    this.productionRecyclerView = productionRecyclerView;
    this.productionRefresh = productionRefresh;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root; addView below attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_production, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      // Looked up as a plain View because only the binding built from it is stored, not the view
      // itself.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged, and the
      // remaining lookups do not run.
      LayoutEmptyItemBinding binding_emptyView = LayoutEmptyItemBinding.bind(emptyView);

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.production_recycler_view;
      RecyclerView productionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productionRecyclerView == null) {
        break missingId;
      }

      id = R.id.production_refresh;
      ClassicsHeader productionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (productionRefresh == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new ActivityProductionBinding((CoordinatorLayout) rootView, binding_emptyView,
          flContainer, productionRecyclerView, productionRefresh, smartRefreshLayout, toolbar);
    }
    // id still holds the last ID tried, which is the missing one, and getResourceName makes it
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
