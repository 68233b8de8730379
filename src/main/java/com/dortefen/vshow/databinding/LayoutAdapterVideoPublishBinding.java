/*
 * Holds typed references to the ConstraintLayout root of the layout_adapter_video_publish layout,
 * one thumbnail image view and three text views. inflate creates the tree, optionally adds it to a
 * parent, and hands the root to bind. bind looks up the four child ids in a fixed order and passes
 * them to the constructor, whose final fields fix the holder to that tree. If any child is absent,
 * no holder is built and bind throws naming the first missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutAdapterVideoPublishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoPublishThumbnail;

  @NonNull
  public final TextView tvVideoPublishPlatform;

  @NonNull
  public final TextView tvVideoPublishTime;

  @NonNull
  public final TextView tvVideoPublishTitle;

  public LayoutAdapterVideoPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoPublishThumbnail, @NonNull TextView tvVideoPublishPlatform,
      @NonNull TextView tvVideoPublishTime, @NonNull TextView tvVideoPublishTitle) {
    this.rootView = rootView;
    this.ivVideoPublishThumbnail = ivVideoPublishThumbnail;
    this.tvVideoPublishPlatform = tvVideoPublishPlatform;
    this.tvVideoPublishTime = tvVideoPublishTime;
    this.tvVideoPublishTitle = tvVideoPublishTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach off while passing parent gives the root layout params from that parent. The
    // returned view stays the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.layout_adapter_video_publish, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterVideoPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_video_publish_thumbnail;
      ImageView ivVideoPublishThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPublishThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_video_publish_platform;
      TextView tvVideoPublishPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPublishPlatform == null) {
        break missingId;
      }

      id = R.id.tv_video_publish_time;
      TextView tvVideoPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_video_publish_title;
      TextView tvVideoPublishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPublishTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new LayoutAdapterVideoPublishBinding((ConstraintLayout) rootView,
          ivVideoPublishThumbnail, tvVideoPublishPlatform, tvVideoPublishTime, tvVideoPublishTitle);
    }
    // Example: if the thumbnail, platform and time views are found but tv_video_publish_title is
    // not, id holds that id at the break. The message therefore ends with the full resource name
    // of tv_video_publish_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
