/*
 * Binds the item layout, a ConstraintLayout with one label and one thumbnail image, into an object
 * whose final fields expose those two views. Both inflate overloads inflate the layout without
 * attaching it and then hand the root to bind. bind resolves the children by id and returns the
 * binding, or throws a NullPointerException naming the first id it cannot find.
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

public final class LayoutXhsStyleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView thumbnail;

  public LayoutXhsStyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.label = label;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXhsStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root keeps default layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXhsStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the layout params. Attaching happens separately
    // through addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R2.layout.layout_xhs_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXhsStyleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R2.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Checked only after label was found. With label present and thumb missing, the message
      // names thumb.
      id = R2.id.thumb;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new LayoutXhsStyleItemBinding((ConstraintLayout) rootView, label, thumbnail);
    }
    // Converts the id that failed into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
