/*
 * Binds the fragment_marketing_short_video layout. It exposes a LinearLayout root, an
 * AppBarLayout, a Toolbar, a SmartRefreshLayout, a ClassicsHeader and two RecyclerViews, plus two
 * included sub-layouts that are held as their own binding objects. inflate creates the tree and
 * hands it to bind. bind looks up each required view in a fixed order and then either builds the
 * binding or throws, naming the first absent ID. The nested bindings for the empty view and the
 * recommend container are built in that same pass from the views found under their include IDs.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources3.R2;

public final class FragmentMarketingShortVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Only the binding of the included empty-state layout is kept here, not the raw view that was
   * found under marketingShortVideoEmptyView.
   */
  @NonNull
  public final LayoutEmptyItemImprovedBinding marketingShortVideoEmptyView;

  @NonNull
  public final RecyclerView marketingShortVideoRecyclerView;

  @NonNull
  public final ClassicsHeader marketingShortVideoRefresh;

  @NonNull
  public final SmartRefreshLayout marketingShortVideoSmartRefreshLayout;

  /**
   * Like the empty view, the recommend container is stored only as its nested binding.
   */
  @NonNull
  public final LayoutRecommendContainerBinding recommendContainer;

  @NonNull
  public final RecyclerView rvMarketingShortVideoStatus;

  @NonNull
  public final Toolbar title;

  public FragmentMarketingShortVideoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull LayoutEmptyItemImprovedBinding marketingShortVideoEmptyView,
      @NonNull RecyclerView marketingShortVideoRecyclerView,
      @NonNull ClassicsHeader marketingShortVideoRefresh,
      @NonNull SmartRefreshLayout marketingShortVideoSmartRefreshLayout,
      @NonNull LayoutRecommendContainerBinding recommendContainer,
      @NonNull RecyclerView rvMarketingShortVideoStatus, @NonNull Toolbar title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.marketingShortVideoEmptyView = marketingShortVideoEmptyView;
    this.marketingShortVideoRecyclerView = marketingShortVideoRecyclerView;
    this.marketingShortVideoRefresh = marketingShortVideoRefresh;
    this.marketingShortVideoSmartRefreshLayout = marketingShortVideoSmartRefreshLayout;
    this.recommendContainer = recommendContainer;
    this.rvMarketingShortVideoStatus = rvMarketingShortVideoStatus;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching, so bind gets the LinearLayout root instead of parent. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R2.layout.fragment_marketing_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one. A break therefore leaves id
    // on the first missing view: if appBarLayout is found but marketingShortVideoEmptyView is not,
    // the exception names marketingShortVideoEmptyView and no later lookups run.
    missingId: {
      id = R2.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R2.id.marketingShortVideoEmptyView;
      // An include is found as a plain View because its type depends on the included layout's
      // root. After the null check, the view is passed to the nested class's bind, and any
      // exception thrown there is not caught here.
      View marketingShortVideoEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (marketingShortVideoEmptyView == null) {
        break missingId;
      }
      LayoutEmptyItemImprovedBinding binding_marketingShortVideoEmptyView = LayoutEmptyItemImprovedBinding.bind(marketingShortVideoEmptyView);

      id = R2.id.marketingShortVideoRecyclerView;
      RecyclerView marketingShortVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketingShortVideoRecyclerView == null) {
        break missingId;
      }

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

      id = R2.id.recommendContainer;
      // Same include pattern as the empty view: the view must exist before
      // LayoutRecommendContainerBinding.bind is called on it.
      View recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }
      LayoutRecommendContainerBinding binding_recommendContainer = LayoutRecommendContainerBinding.bind(recommendContainer);

      id = R2.id.rvMarketingShortVideoStatus;
      RecyclerView rvMarketingShortVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketingShortVideoStatus == null) {
        break missingId;
      }

      id = R2.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both included layouts reach the constructor as bindings, not raw views. The cast expects
      // the layout root to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentMarketingShortVideoBinding((LinearLayout) rootView, appBarLayout,
          binding_marketingShortVideoEmptyView, marketingShortVideoRecyclerView,
          marketingShortVideoRefresh, marketingShortVideoSmartRefreshLayout,
          binding_recommendContainer, rvMarketingShortVideoStatus, title);
    }
    // Resources.getResourceName returns a package:type/entry name. When the Toolbar is the first
    // missing view, the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
