/*
 * Binds the layout_adapter_footage_selection_preview_item layout: a ConstraintLayout root with a
 * delete ImageView, a thumbnail ImageView and a duration TextView. inflate builds the tree and
 * passes it to bind. bind finds the three children by id in order and returns a binding only when
 * all exist; otherwise it throws, naming the first id not found.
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

import app.resources3.R2;

public final class LayoutAdapterFootageSelectionPreviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView durationText;

  public LayoutAdapterFootageSelectionPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivThumbnail, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.deleteView = ivDelete;
    this.thumbnailView = ivThumbnail;
    this.durationText = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterFootageSelectionPreviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterFootageSelectionPreviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used for layout params. The addView below
    // attaches when asked and then requires a non-null parent.
    View root = inflater.inflate(R2.layout.layout_adapter_footage_selection_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterFootageSelectionPreviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if iv_delete is found and iv_thumbnail is not, the break leaves id at iv_thumbnail
    // and tv_duration is not searched.
    missingId: {
      id = R2.id.iv_delete;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R2.id.iv_thumbnail;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R2.id.tv_duration;
      // The result is inferred as TextView, so a view under this id of another class throws
      // ClassCastException rather than breaking out.
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new LayoutAdapterFootageSelectionPreviewItemBinding((ConstraintLayout) rootView,
          deleteView, thumbnailView, durationText);
    }
    // getResourceName converts the saved id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
