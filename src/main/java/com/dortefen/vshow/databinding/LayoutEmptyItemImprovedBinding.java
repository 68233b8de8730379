/*
 * Binds the improved empty-state layout. inflate loads R2.layout.layout_empty_item_improved, and
 * bind finds an icon, the CardView around it, a subtitle and a GradientTextView under a
 * ConstraintLayout root. bind returns only when all four are present; otherwise it throws naming
 * the first missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.ui.new_ui.widget.GradientTextView;

import app.resources3.R2;

public final class LayoutEmptyItemImprovedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id emptyIcon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Filled from id emptyIconContainer, which must be a CardView in this layout.
   */
  @NonNull
  public final CardView iconContainer;

  @NonNull
  public final TextView subtitle;

  /**
   * Uses the same emptyTv id as the other empty layouts; here it must be a GradientTextView.
   */
  @NonNull
  public final GradientTextView text;

  /**
   * Parameter order matches the lookup order in bind. emptySubtitle and emptyTv are both text
   * views but of different types, so swapping them would not compile.
   */
  public LayoutEmptyItemImprovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull CardView emptyIconContainer,
      @NonNull TextView emptySubtitle, @NonNull GradientTextView emptyTv) {
    this.rootView = rootView;
    this.icon = emptyIcon;
    this.iconContainer = emptyIconContainer;
    this.subtitle = emptySubtitle;
    this.text = emptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyItemImprovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyItemImprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it so bind sees the inflated root. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R2.layout.layout_empty_item_improved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyItemImprovedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Checked in the order emptyIcon, emptyIconContainer, emptySubtitle, emptyTv. If only the
      // container and the subtitle are missing, the message names emptyIconContainer.
      id = R2.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R2.id.emptyIconContainer;
      CardView emptyIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconContainer == null) {
        break missingId;
      }

      id = R2.id.emptySubtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R2.id.emptyTv;
      GradientTextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the top view is a ConstraintLayout.
      return new LayoutEmptyItemImprovedBinding((ConstraintLayout) rootView, emptyIcon,
          emptyIconContainer, emptySubtitle, emptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
