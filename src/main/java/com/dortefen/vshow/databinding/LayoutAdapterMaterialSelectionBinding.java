/*
 * Holds typed references to the ConstraintLayout root of the layout_adapter_material_selection
 * layout and to five children: two image views, a FrameLayout and two text views. The inflate
 * overloads create the tree, optionally attach it to a parent, and delegate to bind. bind resolves
 * the children one by one in the order iv_footage_num, iv_thumb, ll_footage_selection_num,
 * tv_duration, tv_footage_num. It builds the holder only when every lookup succeeds and otherwise
 * throws with the first missing id.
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

import resources.R;

public final class LayoutAdapterMaterialSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFootageNum;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final FrameLayout llFootageSelectionNum;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFootageNum;

  public LayoutAdapterMaterialSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFootageNum, @NonNull ImageView ivThumb,
      @NonNull FrameLayout llFootageSelectionNum, @NonNull TextView tvDuration,
      @NonNull TextView tvFootageNum) {
    this.rootView = rootView;
    this.ivFootageNum = ivFootageNum;
    this.ivThumb = ivThumb;
    this.llFootageSelectionNum = llFootageSelectionNum;
    this.tvDuration = tvDuration;
    this.tvFootageNum = tvFootageNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterMaterialSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterMaterialSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but no attach yields layout params suited to that parent
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.layout_adapter_material_selection, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterMaterialSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_footage_num;
      ImageView ivFootageNum = ViewBindings.findChildViewById(rootView, id);
      if (ivFootageNum == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_footage_selection_num;
      // The lookup is typed by the variable, so this id must name a FrameLayout in the layout; a
      // different view class there fails with ClassCastException rather than a missing-view error.
      FrameLayout llFootageSelectionNum = ViewBindings.findChildViewById(rootView, id);
      if (llFootageSelectionNum == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_footage_num;
      TextView tvFootageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFootageNum == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutAdapterMaterialSelectionBinding((ConstraintLayout) rootView, ivFootageNum,
          ivThumb, llFootageSelectionNum, tvDuration, tvFootageNum);
    }
    // Example: if the first three views are found but tv_duration is absent, id holds
    // tv_duration's id at the break and tv_footage_num is never checked, so the message names
    // tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
