/*
 * Binds the live streaming layout: a CoordinatorLayout root, an included empty-state layout
 * wrapped in its own LayoutEmptyItemBinding, a RecyclerView, a ClassicsHeader and a
 * SmartRefreshLayout. bind casts the root first, then finds the four children in order, stopping
 * at the first one missing, and passes them to the constructor. Both inflate methods go through
 * bind, so every instance they return comes from a layout that had all four IDs.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources3.R2;

public final class FragmentLiveStreamingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Not a separate child: bind stores the root itself here, so clContainer and rootView are the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout clContainer;

  /**
   * Typed binding for the included empty-state layout rather than a raw View; its inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutEmptyItemBinding emptyView;

  @NonNull
  public final RecyclerView liveStreamingRecyclerView;

  @NonNull
  public final ClassicsHeader liveStreamingRefresh;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentLiveStreamingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clContainer, @NonNull LayoutEmptyItemBinding emptyView,
      @NonNull RecyclerView liveStreamingRecyclerView,
      @NonNull ClassicsHeader liveStreamingRefresh, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.emptyView = emptyView;
    this.liveStreamingRecyclerView = liveStreamingRecyclerView;
    this.liveStreamingRefresh = liveStreamingRefresh;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R2.layout.fragment_live_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStreamingBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    CoordinatorLayout clContainer = (CoordinatorLayout) rootView;
    // Leaves the block with the ID of the first missing view.
    int id;
    // The root cast above runs before this block, so a root of another type throws
    // ClassCastException before any lookup is tried.
    missingId: {
      id = R2.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The found view goes to LayoutEmptyItemBinding.bind at once, before the later lookups.
      // Anything that call throws leaves this method as it is, since only a null lookup reaches
      // the missingId exit.
      LayoutEmptyItemBinding binding_emptyView = LayoutEmptyItemBinding.bind(emptyView);

      id = R2.id.liveStreamingRecyclerView;
      RecyclerView liveStreamingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingRecyclerView == null) {
        break missingId;
      }

      id = R2.id.liveStreamingRefresh;
      ClassicsHeader liveStreamingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingRefresh == null) {
        break missingId;
      }

      id = R2.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside clContainer, which is the same object, so both
      // fields refer to the root.
      return new FragmentLiveStreamingBinding((CoordinatorLayout) rootView, clContainer,
          binding_emptyView, liveStreamingRecyclerView, liveStreamingRefresh, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
