/*
 * Holds the views of the option-item layout: a ConstraintLayout root with an arrow image and a
 * label. Both inflate overloads build the view tree and hand it to bind. bind finds the two
 * children and only then calls the constructor, so no field of a built object is left null, and a
 * layout lacking either child fails at bind time with the missing ID named.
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

public final class LayoutMineOptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public static LayoutMineOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout parameters are not computed from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; the parent only
    // supplies layout parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_mine_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineOptionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed; if
    // tvLabel is missing, the message names R.id.tvLabel even though ivArrowRight was found.
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutMineOptionItemBinding((ConstraintLayout) rootView, ivArrowRight, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutMineOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
