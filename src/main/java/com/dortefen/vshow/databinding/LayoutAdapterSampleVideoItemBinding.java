/*
 * Holds typed references to the CardView root of the layout_adapter_sample_video_item layout and
 * to eight children: two ConstraintLayouts, an ImageView, a ShapeableImageView and four text
 * views. Field names differ from the ids they are bound from; for example, container comes from
 * cl_container and videoTitle from tv_title. inflate builds the tree and calls bind, which looks
 * up the eight ids in a fixed order. bind builds the holder only when every lookup succeeds, and
 * otherwise throws naming the first missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import resources.R;

/**
 * Unlike most holders here, the root is a CardView rather than a ConstraintLayout, so getRoot and
 * bind use that type.
 */
public final class LayoutAdapterSampleVideoItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout operation;

  @NonNull
  public final ImageView operationIcon;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView videoDate;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoSize;

  @NonNull
  public final TextView videoTitle;

  /**
   * Parameters are given in the same order as the ids looked up in bind, each stored under a field
   * name of its own, such as clOperation into operation and ivThumbnail into thumbnail.
   */
  public LayoutAdapterSampleVideoItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clOperation,
      @NonNull ImageView ivOperation, @NonNull ShapeableImageView ivThumbnail,
      @NonNull TextView tvDate, @NonNull TextView tvDuration, @NonNull TextView tvSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = clContainer;
    this.operation = clOperation;
    this.operationIcon = ivOperation;
    this.thumbnail = ivThumbnail;
    this.videoDate = tvDate;
    this.videoDuration = tvDuration;
    this.videoSize = tvSize;
    this.videoTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterSampleVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterSampleVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for the root's layout params because attach is forced off; the
    // returned view is therefore this layout's CardView root, which bind requires.
    View root = inflater.inflate(R.layout.layout_adapter_sample_video_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterSampleVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cl_operation;
      ConstraintLayout operation = ViewBindings.findChildViewById(rootView, id);
      if (operation == null) {
        break missingId;
      }

      id = R.id.iv_operation;
      ImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      // The found view must be a ShapeableImageView, not just any ImageView; otherwise the typed
      // lookup fails with ClassCastException.
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView videoDate = ViewBindings.findChildViewById(rootView, id);
      if (videoDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView videoSize = ViewBindings.findChildViewById(rootView, id);
      if (videoSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root and throws ClassCastException for any other root type.
      return new LayoutAdapterSampleVideoItemBinding((CardView) rootView, container, operation,
          operationIcon, thumbnail, videoDate, videoDuration, videoSize, videoTitle);
    }
    // Example: if the first five views resolve but tv_duration does not, id holds tv_duration's id
    // at the break and tv_size and tv_title are never looked up. The message names tv_duration
    // even though the field is videoDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
