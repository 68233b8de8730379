/*
 * Binds the profile option item layout, a ConstraintLayout root holding an arrow image and title
 * and summary texts, to typed fields. Inflation goes through bind, which checks the children in
 * the order arrow, summary, title and throws on the first missing one. The container field is the
 * root view itself rather than a separate child.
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

public final class LayoutProfileOptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Option arrow
   */
  @NonNull
  public final ImageView ivArrow;

  /**
   * Option container
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Option summary
   */
  @NonNull
  public final TextView summary;

  /**
   * Option title
   */
  @NonNull
  public final TextView title;

  /**
   * The root parameter becomes container; bind passes the same object as rootView, so both fields
   * name one view.
   */
  public LayoutProfileOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout root, @NonNull TextView tvSummary,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.container = root;
    this.summary = tvSummary;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_profile_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileOptionItemBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The container comes from casting the root rather than from a lookup, since
      // findChildViewById only searches the root's children. A root that is not a ConstraintLayout
      // throws ClassCastException here, before summary and title are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutProfileOptionItemBinding((ConstraintLayout) rootView, ivArrow, container,
          summary, title);
    }
    // id still holds the last id assigned, so if both summary and title are missing, the message
    // names summary, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
