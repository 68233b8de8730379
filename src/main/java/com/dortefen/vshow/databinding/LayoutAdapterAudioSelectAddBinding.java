/*
 * Binds the layout_adapter_audio_select_add layout: a ConstraintLayout root with two TextViews and
 * an ImageView. bind looks the three children up by id in a fixed order and returns a binding only
 * when all are found. Otherwise it throws with the name of the first missing id. inflate creates
 * the view tree and delegates to bind.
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

public final class LayoutAdapterAudioSelectAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accessPhotoView;

  @NonNull
  public final TextView addMoreView;

  @NonNull
  public final ImageView thumbView;

  public LayoutAdapterAudioSelectAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessPhoto, @NonNull TextView addMore, @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.accessPhotoView = accessPhoto;
    this.addMoreView = addMore;
    this.thumbView = ivThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterAudioSelectAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterAudioSelectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so parent only provides layout params
    // and the addView below does the attaching.
    View root = inflater.inflate(R2.layout.layout_adapter_audio_select_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterAudioSelectAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if access_photo is found but add_more is not, the break leaves id equal to add_more
    // and iv_thumb is not searched.
    missingId: {
      id = R2.id.access_photo;
      TextView accessPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (accessPhotoView == null) {
        break missingId;
      }

      id = R2.id.add_more;
      TextView addMoreView = ViewBindings.findChildViewById(rootView, id);
      if (addMoreView == null) {
        break missingId;
      }

      id = R2.id.iv_thumb;
      ImageView thumbView = ViewBindings.findChildViewById(rootView, id);
      if (thumbView == null) {
        break missingId;
      }

      // The root is cast last, after all children are found. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new LayoutAdapterAudioSelectAddBinding((ConstraintLayout) rootView, accessPhotoView,
          addMoreView, thumbView);
    }
    // getResourceName maps the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
