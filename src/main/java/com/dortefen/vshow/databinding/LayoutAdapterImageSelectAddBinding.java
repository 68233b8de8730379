/*
 * Binds the image-select add layout: a ConstraintLayout root with the accessPhoto and addMore text
 * views and the ivThumb image. inflate inflates the layout resource without attaching, optionally
 * adds the root to the parent, and calls bind. bind resolves the three children by ID and either
 * builds the binding or throws on the first missing one. Fields are final and set only by the
 * constructor.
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

public final class LayoutAdapterImageSelectAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accessPhoto;

  @NonNull
  public final TextView addMore;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public static LayoutAdapterImageSelectAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterImageSelectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, is returned; any parent given only
    // supplies layout parameters.
    View root = inflater.inflate(R2.layout.layout_adapter_image_select_add, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterImageSelectAddBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds the ID that was not found.
    int id;
    // Checks run as access_photo, add_more, iv_thumb; if access_photo is missing, the other two
    // are never looked up and the error names access_photo.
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

      // Constructed only after all three lookups succeed; the cast requires a ConstraintLayout
      // root.
      return new LayoutAdapterImageSelectAddBinding((ConstraintLayout) rootView, accessPhoto,
          addMore, ivThumb);
    }
    // Builds the error text from the resource name of the failed ID instead of its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutAdapterImageSelectAddBinding(@NonNull ConstraintLayout rootView,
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
}
