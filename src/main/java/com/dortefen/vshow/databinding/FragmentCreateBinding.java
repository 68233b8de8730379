/*
 * Holds typed references to the views of the create layout: two RecyclerViews, a refresh header,
 * its refresh container, and an included empty-state layout. inflate builds the tree and passes
 * its root to bind. bind finds each child by id in order and builds the holder only when all are
 * present, otherwise throwing with the resource name of the first one it could not find. The root
 * is a LinearLayout, returned by getRoot.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources3.R2;

public final class FragmentCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView childAppTypeRecyclerView;

  @NonNull
  public final RecyclerView childProjectRecyclerView;

  @NonNull
  public final LayoutEmptyItemBlackBinding marketingShortVideoEmptyView;

  @NonNull
  public final ClassicsHeader marketingShortVideoRefresh;

  @NonNull
  public final SmartRefreshLayout marketingShortVideoSmartRefreshLayout;

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, which keeps the returned view as the layout root that
    // bind expects; attaching follows separately when asked for.
    View root = inflater.inflate(R2.layout.fragment_create, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentCreateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childAppTypeRecyclerView,
      @NonNull RecyclerView childProjectRecyclerView,
      @NonNull LayoutEmptyItemBlackBinding marketingShortVideoEmptyView,
      @NonNull ClassicsHeader marketingShortVideoRefresh,
      @NonNull SmartRefreshLayout marketingShortVideoSmartRefreshLayout) {
    this.rootView = rootView;
    this.childAppTypeRecyclerView = childAppTypeRecyclerView;
    this.childProjectRecyclerView = childProjectRecyclerView;
    this.marketingShortVideoEmptyView = marketingShortVideoEmptyView;
    this.marketingShortVideoRefresh = marketingShortVideoRefresh;
    this.marketingShortVideoSmartRefreshLayout = marketingShortVideoSmartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the id of the failed lookup survives the break.
    int id;
    // A null from any lookup leaves this block without constructing anything. The order of checks
    // decides which id appears in the error when several are missing.
    missingId: {
      id = R2.id.childAppTypeRecyclerView;
      RecyclerView childAppTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childAppTypeRecyclerView == null) {
        break missingId;
      }

      id = R2.id.childProjectRecyclerView;
      RecyclerView childProjectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childProjectRecyclerView == null) {
        break missingId;
      }

      id = R2.id.marketingShortVideoEmptyView;
      View marketingShortVideoEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (marketingShortVideoEmptyView == null) {
        break missingId;
      }
      // The empty-view include is located as a generic View and then wrapped by its own binding,
      // which resolves the views inside it.
      LayoutEmptyItemBlackBinding binding_marketingShortVideoEmptyView = LayoutEmptyItemBlackBinding.bind(marketingShortVideoEmptyView);

      id = R2.id.marketingShortVideoRefresh;
      ClassicsHeader marketingShortVideoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (marketingShortVideoRefresh == null) {
        break missingId;
      }

      id = R2.id.marketingShortVideoSmartRefreshLayout;
      SmartRefreshLayout marketingShortVideoSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketingShortVideoSmartRefreshLayout == null) {
        break missingId;
      }

      // Here the root is cast to LinearLayout, matching this layout's root element; every child
      // has been found by this point.
      return new FragmentCreateBinding((LinearLayout) rootView, childAppTypeRecyclerView,
          childProjectRecyclerView, binding_marketingShortVideoEmptyView,
          marketingShortVideoRefresh, marketingShortVideoSmartRefreshLayout);
    }
    // Maps the failed id back to its resource name so the exception points at the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
