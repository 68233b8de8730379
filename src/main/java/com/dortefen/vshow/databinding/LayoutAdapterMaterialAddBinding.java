/*
 * Holds typed references to the ConstraintLayout root of the layout_adapter_material_add layout
 * and to its two text views and one image view. The inflate overloads create the tree, optionally
 * attach it to a parent, and then call bind. bind looks up the children in a fixed order and
 * builds the holder only when all three are present; otherwise it throws.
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

public final class LayoutAdapterMaterialAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accessPhoto;

  @NonNull
  public final TextView addMore;

  @NonNull
  public final ImageView ivThumb;

  public LayoutAdapterMaterialAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessPhoto, @NonNull TextView addMore, @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.accessPhoto = accessPhoto;
    this.addMore = addMore;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterMaterialAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterMaterialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach forced off. This way bind receives
    // the layout's root, not the parent, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_adapter_material_add, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterMaterialAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.access_photo;
      TextView accessPhoto = ViewBindings.findChildViewById(rootView, id);
      if (accessPhoto == null) {
        break missingId;
      }

      id = R.id.add_more;
      TextView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutAdapterMaterialAddBinding((ConstraintLayout) rootView, accessPhoto, addMore,
          ivThumb);
    }
    // Example: if access_photo is found but add_more is not, id holds add_more's id at the break,
    // so iv_thumb is never looked up and the message names add_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
