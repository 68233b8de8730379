/*
 * Binds the video-selection item layout to six typed fields: two images, a selection-number frame,
 * duration and number texts, and a cover view. An inflate overload loads the layout and hands its
 * root to bind. bind finds each child in a fixed order and builds the binding only when every one
 * is present; if any is missing, it throws with that view's resource name.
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

import app.resources3.R2;

public final class LayoutAdapterVideoSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNum;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final FrameLayout llSelectionNum;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View viewSelectCover;

  public LayoutAdapterVideoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNum, @NonNull ImageView ivThumb,
      @NonNull FrameLayout llSelectionNum, @NonNull TextView tvDuration, @NonNull TextView tvNum,
      @NonNull View viewSelectCover) {
    this.rootView = rootView;
    this.ivNum = ivNum;
    this.ivThumb = ivThumb;
    this.llSelectionNum = llSelectionNum;
    this.tvDuration = tvDuration;
    this.tvNum = tvNum;
    this.viewSelectCover = viewSelectCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent,
    // while bind still receives the layout's root instead of the parent that the three-argument
    // inflate would otherwise return.
    View root = inflater.inflate(R2.layout.layout_adapter_video_select, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterVideoSelectBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The lookup order fixes which id is reported when several views are missing. If iv_num and
    // tv_num are both absent, only iv_num is named, because the first break skips every later
    // search.
    missingId: {
      id = R2.id.iv_num;
      // findChildViewById is generic, so the declared type is checked at this assignment; a view
      // with this id but another class throws ClassCastException.
      ImageView ivNum = ViewBindings.findChildViewById(rootView, id);
      if (ivNum == null) {
        break missingId;
      }

      id = R2.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R2.id.ll_selection_num;
      FrameLayout llSelectionNum = ViewBindings.findChildViewById(rootView, id);
      if (llSelectionNum == null) {
        break missingId;
      }

      id = R2.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R2.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R2.id.view_select_cover;
      View viewSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectCover == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException before any binding exists.
      return new LayoutAdapterVideoSelectBinding((ConstraintLayout) rootView, ivNum, ivThumb,
          llSelectionNum, tvDuration, tvNum, viewSelectCover);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
