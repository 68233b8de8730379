/*
 * Binds the long-video live streaming layout: a LinearLayout root, an included empty-state layout
 * wrapped in LayoutEmptyItemBlackBinding, two RecyclerViews, a ClassicsHeader and a
 * SmartRefreshLayout. Callers reach it through either inflate method or by passing an inflated
 * root to bind. bind looks up the five children in a fixed order and throws with the first missing
 * ID. Two fields carry names that differ from the layout IDs they are read from.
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

public final class FragmentLiveStreamingLongVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from the ID liveStreamingLongVideoEmptyView, not empty_view, and held as a nested binding
   * rather than a View.
   */
  @NonNull
  public final LayoutEmptyItemBlackBinding emptyView;

  @NonNull
  public final RecyclerView liveStreamingLongVideoRecyclerView;

  @NonNull
  public final ClassicsHeader liveStreamingLongVideoRefresh;

  /**
   * Read from the ID smartRefreshLayout, so searching the layout for this field's name will not
   * find it.
   */
  @NonNull
  public final SmartRefreshLayout liveStreamingLongVideoSmartRefreshLayout;

  @NonNull
  public final RecyclerView rvLiveStreamingLongVideoStatus;

  public FragmentLiveStreamingLongVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyItemBlackBinding emptyView,
      @NonNull RecyclerView liveStreamingLongVideoRecyclerView,
      @NonNull ClassicsHeader liveStreamingLongVideoRefresh,
      @NonNull SmartRefreshLayout liveStreamingLongVideoSmartRefreshLayout,
      @NonNull RecyclerView rvLiveStreamingLongVideoStatus) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.liveStreamingLongVideoRecyclerView = liveStreamingLongVideoRecyclerView;
    this.liveStreamingLongVideoRefresh = liveStreamingLongVideoRefresh;
    this.liveStreamingLongVideoSmartRefreshLayout = liveStreamingLongVideoSmartRefreshLayout;
    this.rvLiveStreamingLongVideoStatus = rvLiveStreamingLongVideoStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStreamingLongVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStreamingLongVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_live_streaming_long_video without attaching, so the returned view is the
    // layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R2.layout.fragment_live_streaming_long_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStreamingLongVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R2.id.liveStreamingLongVideoEmptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises propagates
      // directly, since only a null lookup reaches the missingId exit.
      LayoutEmptyItemBlackBinding binding_emptyView = LayoutEmptyItemBlackBinding.bind(emptyView);

      id = R2.id.liveStreamingLongVideoRecyclerView;
      RecyclerView liveStreamingLongVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingLongVideoRecyclerView == null) {
        break missingId;
      }

      id = R2.id.liveStreamingLongVideoRefresh;
      ClassicsHeader liveStreamingLongVideoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingLongVideoRefresh == null) {
        break missingId;
      }

      // A missing view here produces an error naming smartRefreshLayout, the ID, not the field
      // name.
      id = R2.id.smartRefreshLayout;
      SmartRefreshLayout liveStreamingLongVideoSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingLongVideoSmartRefreshLayout == null) {
        break missingId;
      }

      id = R2.id.rv_live_streaming_long_video_status;
      RecyclerView rvLiveStreamingLongVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveStreamingLongVideoStatus == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, and it requires a LinearLayout
      // root; otherwise it throws ClassCastException.
      return new FragmentLiveStreamingLongVideoBinding((LinearLayout) rootView, binding_emptyView,
          liveStreamingLongVideoRecyclerView, liveStreamingLongVideoRefresh,
          liveStreamingLongVideoSmartRefreshLayout, rvLiveStreamingLongVideoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
