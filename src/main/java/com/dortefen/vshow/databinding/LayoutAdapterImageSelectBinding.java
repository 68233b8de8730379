/*
 * Binds the image-select layout: a ConstraintLayout root with two images, a FrameLayout
 * llSelectionNum, the tvNum text view and a plain View viewSelectCover. inflate inflates the
 * layout resource without attaching, optionally adds the root to the parent, and forwards it to
 * bind. bind resolves the five children by ID in a fixed order and stops at the first one missing,
 * throwing a NullPointerException that names it. A binding returned from bind therefore always has
 * all five children.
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

public final class LayoutAdapterImageSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNum;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Typed FrameLayout; bind requires the view with this ID to be a FrameLayout, and any other type
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout llSelectionNum;

  @NonNull
  public final TextView tvNum;

  /**
   * Typed as a plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View viewSelectCover;

  @NonNull
  public static LayoutAdapterImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root; attaching, if requested, happens
    // below with addView.
    View root = inflater.inflate(R2.layout.layout_adapter_image_select, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterImageSelectBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so the failure path can report which view was absent.
    int id;
    // A null from any lookup breaks past the constructor call. With checks ordered iv_num,
    // iv_thumb, ll_selection_num, tv_num, view_select_cover, a layout lacking both tv_num and
    // view_select_cover reports tv_num.
    missingId: {
      id = R2.id.iv_num;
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

      // Runs only once all five views are found; the root must be a ConstraintLayout, or the cast
      // throws.
      return new LayoutAdapterImageSelectBinding((ConstraintLayout) rootView, ivNum, ivThumb,
          llSelectionNum, tvNum, viewSelectCover);
    }
    // Maps the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutAdapterImageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNum, @NonNull ImageView ivThumb,
      @NonNull FrameLayout llSelectionNum, @NonNull TextView tvNum,
      @NonNull View viewSelectCover) {
    this.rootView = rootView;
    this.ivNum = ivNum;
    this.ivThumb = ivThumb;
    this.llSelectionNum = llSelectionNum;
    this.tvNum = tvNum;
    this.viewSelectCover = viewSelectCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
