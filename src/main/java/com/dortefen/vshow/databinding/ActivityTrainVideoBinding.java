/*
 * Binds the train-video screen, whose root is a CoordinatorLayout, to its toolbar, two containers,
 * a RecyclerView, a SmartRefreshLayout with its ClassicsHeader, and an included empty-state
 * layout. Unlike the plain view fields, the empty view is stored as a nested
 * LayoutEmptyItemBinding built from the included layout's root. bind resolves the children in a
 * fixed order and throws, naming the first absent id. The inflate overloads only inflate and then
 * delegate to bind.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

public final class ActivityTrainVideoBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the wrapper object for the included empty-state layout rather than the raw included
   * view.
   */
  @NonNull
  public final LayoutEmptyItemBinding trainVideoEmptyView;

  @NonNull
  public final RecyclerView trainVideoRecyclerView;

  @NonNull
  public final ClassicsHeader trainVideoRefresh;

  @NonNull
  public final SmartRefreshLayout trainVideoSmartRefreshLayout;

  @NonNull
  public static ActivityTrainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, so attaching stays a separate step that the flag
    // decides.
    View root = inflater.inflate(R.layout.activity_train_video, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.train_video_empty_view;
      // This view is found as a plain View, because it is only handed on to the included layout's
      // own bind.
      View trainVideoEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (trainVideoEmptyView == null) {
        break missingId;
      }
      // Binding of the include's children is delegated to LayoutEmptyItemBinding.bind. It runs
      // before the RecyclerView and refresh lookups, so anything it throws comes before those
      // later ids are checked.
      LayoutEmptyItemBinding binding_trainVideoEmptyView = LayoutEmptyItemBinding.bind(trainVideoEmptyView);

      id = R.id.train_video_recycler_view;
      RecyclerView trainVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trainVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.train_video_refresh;
      // The header is resolved as its own required child, separately from the SmartRefreshLayout
      // looked up next.
      ClassicsHeader trainVideoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (trainVideoRefresh == null) {
        break missingId;
      }

      id = R.id.train_video_smart_refresh_layout;
      SmartRefreshLayout trainVideoSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainVideoSmartRefreshLayout == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the View found earlier. The cast requires
      // the root to be a CoordinatorLayout.
      return new ActivityTrainVideoBinding((CoordinatorLayout) rootView, container, flContainer,
          toolbar, binding_trainVideoEmptyView, trainVideoRecyclerView, trainVideoRefresh,
          trainVideoSmartRefreshLayout);
    }
    // For example, if train_video_recycler_view were missing, id would still hold that value and
    // the message would end with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ActivityTrainVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout flContainer, @NonNull Toolbar toolbar,
      @NonNull LayoutEmptyItemBinding trainVideoEmptyView,
      @NonNull RecyclerView trainVideoRecyclerView, @NonNull ClassicsHeader trainVideoRefresh,
      @NonNull SmartRefreshLayout trainVideoSmartRefreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.flContainer = flContainer;
    this.toolbar = toolbar;
    this.trainVideoEmptyView = trainVideoEmptyView;
    this.trainVideoRecyclerView = trainVideoRecyclerView;
    this.trainVideoRefresh = trainVideoRefresh;
    this.trainVideoSmartRefreshLayout = trainVideoSmartRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
