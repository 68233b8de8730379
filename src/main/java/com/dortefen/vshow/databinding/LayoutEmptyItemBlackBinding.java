/*
 * Binds the dark empty-state layout. inflate loads R2.layout.layout_empty_item_black, and bind
 * finds its single GradientTextView under a ConstraintLayout root, throwing with the id's name if
 * it is missing.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.ui.new_ui.widget.GradientTextView;

import app.resources3.R2;

public final class LayoutEmptyItemBlackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id emptyTv, the same id LayoutEmptyItemBinding binds as a plain TextView. In this
   * layout that view must be a GradientTextView, or bind throws a ClassCastException.
   */
  @NonNull
  public final GradientTextView text;

  public LayoutEmptyItemBlackBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientTextView emptyTv) {
    this.rootView = rootView;
    this.text = emptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyItemBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyItemBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView so bind gets the root. attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R2.layout.layout_empty_item_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyItemBlackBinding bind(@NonNull View rootView) {
    int id = R2.id.emptyTv;
    GradientTextView emptyTv = ViewBindings.findChildViewById(rootView, id);
    if (emptyTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when emptyTv was found; the cast requires a ConstraintLayout root.
    return new LayoutEmptyItemBlackBinding((ConstraintLayout) rootView, emptyTv);
  }
}
