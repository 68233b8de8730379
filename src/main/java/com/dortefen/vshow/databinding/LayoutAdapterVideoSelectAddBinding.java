/*
 * Binds the add-item layout for video selection to typed fields for its three required child
 * views, access_photo, add_more and iv_thumb. Both inflate overloads load the layout and pass its
 * root to bind. bind resolves each child in a fixed order and returns a binding only when all
 * three are found; otherwise it throws with the missing view's resource name.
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

public final class LayoutAdapterVideoSelectAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accessPhoto;

  @NonNull
  public final TextView addMore;

  @NonNull
  public final ImageView ivThumb;

  public LayoutAdapterVideoSelectAddBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutAdapterVideoSelectAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterVideoSelectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without attaching, so bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R2.layout.layout_adapter_video_select_add, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterVideoSelectAddBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step sets id before its lookup. If access_photo is found but add_more is not, the break
    // leaves id at add_more, that name goes into the message, and iv_thumb is never searched.
    missingId: {
      id = R2.id.access_photo;
      TextView accessPhoto = ViewBindings.findChildViewById(rootView, id);
      if (accessPhoto == null) {
        break missingId;
      }

      id = R2.id.add_more;
      TextView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R2.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutAdapterVideoSelectAddBinding((ConstraintLayout) rootView, accessPhoto,
          addMore, ivThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
