/*
 * Binds the layout_adapter_audio_select layout: a ConstraintLayout root with an ImageView, a
 * ShapeableImageView, a FrameLayout and two TextViews. inflate creates the tree and calls bind.
 * bind searches for the five children by id and stops at the first absent one, throwing with its
 * resource name, so a binding it returns holds five non-null views.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources3.R2;

public final class LayoutAdapterAudioSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView numIconView;

  @NonNull
  public final ShapeableImageView thumbnailView;

  @NonNull
  public final FrameLayout selectionNumLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  public LayoutAdapterAudioSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNum, @NonNull ShapeableImageView ivThumb,
      @NonNull FrameLayout llSelectionNum, @NonNull TextView name, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.numIconView = ivNum;
    this.thumbnailView = ivThumb;
    this.selectionNumLayout = llSelectionNum;
    this.nameText = name;
    this.numText = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterAudioSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R2.layout.layout_adapter_audio_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterAudioSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing the message names only the
      // earliest. For example, a layout lacking both iv_num and tv_num reports iv_num.
      id = R2.id.iv_num;
      ImageView numIconView = ViewBindings.findChildViewById(rootView, id);
      if (numIconView == null) {
        break missingId;
      }

      id = R2.id.iv_thumb;
      // The result type is inferred from the variable, so a view with this id that is not a
      // ShapeableImageView throws ClassCastException rather than breaking out.
      ShapeableImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R2.id.ll_selection_num;
      FrameLayout selectionNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionNumLayout == null) {
        break missingId;
      }

      id = R2.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R2.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new LayoutAdapterAudioSelectBinding((ConstraintLayout) rootView, numIconView,
          thumbnailView, selectionNumLayout, nameText, numText);
    }
    // id still holds the failing lookup's id, because break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
