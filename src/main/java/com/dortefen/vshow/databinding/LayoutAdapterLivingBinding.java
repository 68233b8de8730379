/*
 * Holds typed references to the root and four child views of the layout_adapter_living layout, so
 * callers skip repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each child by id in a fixed order and passes them to the constructor.
 * bind can also be called alone on a tree inflated elsewhere. Every field is final and set once in
 * the constructor, so a holder stays tied to the tree it was bound to.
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

public final class LayoutAdapterLivingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLivingThumbnail;

  @NonNull
  public final TextView tvLivingPlatform;

  @NonNull
  public final TextView tvLivingTime;

  @NonNull
  public final TextView tvLivingTitle;

  public LayoutAdapterLivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLivingThumbnail, @NonNull TextView tvLivingPlatform,
      @NonNull TextView tvLivingTime, @NonNull TextView tvLivingTitle) {
    this.rootView = rootView;
    this.ivLivingThumbnail = ivLivingThumbnail;
    this.tvLivingPlatform = tvLivingPlatform;
    this.tvLivingTime = tvLivingTime;
    this.tvLivingTitle = tvLivingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterLivingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent without adding it. Attaching is done below instead, so bind always
    // gets the layout's own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.layout_adapter_living, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterLivingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_living_thumbnail;
      ImageView ivLivingThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_living_platform;
      TextView tvLivingPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingPlatform == null) {
        break missingId;
      }

      id = R.id.tv_living_time;
      TextView tvLivingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingTime == null) {
        break missingId;
      }

      id = R.id.tv_living_title;
      TextView tvLivingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutAdapterLivingBinding((ConstraintLayout) rootView, ivLivingThumbnail,
          tvLivingPlatform, tvLivingTime, tvLivingTitle);
    }
    // Example: if the thumbnail and platform views are found but tv_living_time is not, id still
    // holds that id when the block exits, and the title lookup never runs. The message then ends
    // with the full resource name of tv_living_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
