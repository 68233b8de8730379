/*
 * Holds typed references to the live streaming screen's views: a coordinator root, a toolbar, a
 * tab layout and a ViewPager2. inflate creates the layout and defers to bind, which requires all
 * three children and fails with the resource name of the first one missing.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import resources.R;

public final class ActivityLiveStreamingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout streamingStatusTabLayout;

  @NonNull
  public final ViewPager2 streamingViewPager;

  @NonNull
  public final Toolbar toolbar;

  public ActivityLiveStreamingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout streamingStatusTabLayout, @NonNull ViewPager2 streamingViewPager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.streamingStatusTabLayout = streamingStatusTabLayout;
    this.streamingViewPager = streamingViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs;
    // attaching is then done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveStreamingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order tab layout, view pager, toolbar; if both the tab layout and the
    // toolbar are missing, only the tab layout's ID is reported.
    missingId: {
      id = R.id.streaming_status_tab_layout;
      TabLayout streamingStatusTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamingStatusTabLayout == null) {
        break missingId;
      }

      id = R.id.streaming_view_pager;
      ViewPager2 streamingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (streamingViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById only looks below it; a
      // root of another type throws ClassCastException.
      return new ActivityLiveStreamingBinding((CoordinatorLayout) rootView, streamingStatusTabLayout,
          streamingViewPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
