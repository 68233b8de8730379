/*
 * Binds the production preview layout's views to typed final fields: a back image, a save row,
 * title, description and copy text views, and three constraint containers. The inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, and then hand the root
 * to bind. Bind checks nine IDs in a fixed order and keeps each view it finds. It then either
 * constructs the binding or throws a NullPointerException naming the first absent ID.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ActivityProductionPreviewBinding implements ViewBinding {
  /**
   * The root held as a FrameLayout; every other field is a descendant of it found by bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * One of three ConstraintLayout fields that differ only by ID, so swapping their IDs in the
   * layout would bind the wrong container without any error.
   */
  @NonNull
  public final ConstraintLayout childContainer;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final ConstraintLayout productionContainer;

  @NonNull
  public final TextView productionCopy;

  @NonNull
  public final TextView productionDesc;

  @NonNull
  public final TextView productionTitle;

  @NonNull
  public final LinearLayout save;

  /**
   * Assigns all ten references as passed; nothing here checks them.
   */
  public ActivityProductionPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout childContainer, @NonNull ImageView ivOperation,
      @NonNull ConstraintLayout overlayContainer, @NonNull ConstraintLayout productionContainer,
      @NonNull TextView productionCopy, @NonNull TextView productionDesc,
      @NonNull TextView productionTitle, @NonNull LinearLayout save) {
    this.rootView = rootView;
    this.back = back;
    this.childContainer = childContainer;
    this.ivOperation = ivOperation;
    this.overlayContainer = overlayContainer;
    this.productionContainer = productionContainer;
    this.productionCopy = productionCopy;
    this.productionDesc = productionDesc;
    this.productionTitle = productionTitle;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root even when a parent is given;
    // the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_production_preview, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming that view. For
    // example, if production_desc is absent, the first six lookups have passed, and the error
    // names production_desc.
    missingId: {
      id = R.id.back;
      // Searches only below rootView, so an ID placed on the root itself would not be found.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.child_container;
      ConstraintLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.iv_operation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      ConstraintLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.production_container;
      ConstraintLayout productionContainer = ViewBindings.findChildViewById(rootView, id);
      if (productionContainer == null) {
        break missingId;
      }

      id = R.id.production_copy;
      TextView productionCopy = ViewBindings.findChildViewById(rootView, id);
      if (productionCopy == null) {
        break missingId;
      }

      id = R.id.production_desc;
      TextView productionDesc = ViewBindings.findChildViewById(rootView, id);
      if (productionDesc == null) {
        break missingId;
      }

      id = R.id.production_title;
      TextView productionTitle = ViewBindings.findChildViewById(rootView, id);
      if (productionTitle == null) {
        break missingId;
      }

      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityProductionPreviewBinding((FrameLayout) rootView, back, childContainer,
          ivOperation, overlayContainer, productionContainer, productionCopy, productionDesc,
          productionTitle, save);
    }
    // getResourceName converts the int ID into a name of the form package:id/save for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
