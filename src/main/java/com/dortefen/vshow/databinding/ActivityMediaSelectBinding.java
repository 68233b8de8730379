/*
 * Wraps the activity_media_select layout so callers reach its views through typed final fields
 * instead of repeated id lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which end in bind, or passes an already inflated view straight to bind. bind
 * resolves all eight required children by id in a fixed order and builds the instance only when
 * every one is present; otherwise it throws, so a constructed binding never holds a null view. The
 * fields are set once in the constructor and never reassigned.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R;

public final class ActivityMediaSelectBinding implements ViewBinding {
  /**
   * The layout's top view, typed as CoordinatorLayout because bind casts the given root to that
   * type; getRoot returns this same object.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPermissionHint;

  @NonNull
  public final TextView tvPermissionHint2;

  public ActivityMediaSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clPermission, @NonNull LinearLayout container,
      @NonNull ImageView ivWarn, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvConfirm, @NonNull TextView tvPermissionHint,
      @NonNull TextView tvPermissionHint2) {
    this.root = rootView;
    this.clPermission = clPermission;
    this.container = container;
    this.ivWarn = ivWarn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvPermissionHint = tvPermissionHint;
    this.tvPermissionHint2 = tvPermissionHint2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while leaving attachment to the explicit addView below. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_media_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaSelectBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.clPermission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPermissionHint;
      TextView tvPermissionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHint == null) {
        break missingId;
      }

      id = R.id.tvPermissionHint2;
      TextView tvPermissionHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHint2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new ActivityMediaSelectBinding((CoordinatorLayout) rootView, clPermission, container,
          ivWarn, recyclerView, toolbar, tvConfirm, tvPermissionHint, tvPermissionHint2);
    }
    // id still holds the value from the lookup that broke out. For example, if clPermission and
    // container are found but iv_warn is absent, id is R.id.iv_warn, the message names that
    // resource, and recyclerView and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
