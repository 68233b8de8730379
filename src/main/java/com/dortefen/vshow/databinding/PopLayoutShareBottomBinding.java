/*
 * Binds the bottom share popup layout, a ConstraintLayout holding a cancel text and an included
 * sub-layout under layout_kwai. The included part is wrapped in its own LayoutKwaiBinding rather
 * than exposed as a plain view. Inflation goes through bind, which resolves cancel first, then
 * layout_kwai, then binds the included subtree. A missing id at this level ends in a
 * NullPointerException that names it.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class PopLayoutShareBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * Nested binding for the included layout. Its own child views are reached through this object,
   * not through fields of the outer binding.
   */
  @NonNull
  public final LayoutKwaiBinding layoutKwai;

  public PopLayoutShareBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull LayoutKwaiBinding layoutKwai) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.layoutKwai = layoutKwai;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the popup root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches later through addView. attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R2.layout.pop_layout_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutShareBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R2.id.cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R2.id.layout_kwai;
      View layoutKwai = ViewBindings.findChildViewById(rootView, id);
      if (layoutKwai == null) {
        break missingId;
      }
      // The included root is handed to LayoutKwaiBinding.bind. Anything that call throws
      // propagates out of this method before the outer binding is built.
      LayoutKwaiBinding binding_layoutKwai = LayoutKwaiBinding.bind(layoutKwai);

      // The cast requires the popup root to be a ConstraintLayout.
      return new PopLayoutShareBottomBinding((ConstraintLayout) rootView, cancelButton,
          binding_layoutKwai);
    }
    // Only ids checked at this level can reach this line. The message names whichever of cancel or
    // layout_kwai came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
