/*
 * Wraps the activity_image_select layout in an object with one final field per view it uses. The
 * static inflate overloads create the view tree and hand its root to bind. bind then looks up nine
 * child views by ID before building the instance, and fails with an exception that names the first
 * missing view. getRoot gives back the outer CoordinatorLayout.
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

import app.resources3.R2;

/**
 * When built through bind, every field is non-null, because bind throws before construction if any
 * lookup fails.
 */
public final class ActivityImageSelectBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView osTipsText;

  @NonNull
  public final ImageView warnIcon;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView permissionHintText;

  @NonNull
  public final TextView permissionHint2Text;

  /**
   * Stores the references as given, with no lookup or null check; only bind verifies that each
   * view exists.
   */
  public ActivityImageSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout permissionLayout, @NonNull LinearLayout contentContainer,
      @NonNull TextView osTipsText, @NonNull ImageView warnIcon, @NonNull RecyclerView imageList,
      @NonNull Toolbar toolbar, @NonNull TextView confirmText, @NonNull TextView permissionHintText,
      @NonNull TextView permissionHint2Text) {
    this.rootView = rootView;
    this.permissionLayout = permissionLayout;
    this.contentContainer = contentContainer;
    this.osTipsText = osTipsText;
    this.warnIcon = warnIcon;
    this.imageList = imageList;
    this.toolbar = toolbar;
    this.confirmText = confirmText;
    this.permissionHintText = permissionHintText;
    this.permissionHint2Text = permissionHint2Text;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root receives matching layout params. Attach stays false because
    // LayoutInflater.inflate returns the parent, not the new view, when it attaches. Adding the
    // view separately keeps root as the inflated view.
    View root = inflater.inflate(R2.layout.activity_image_select, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id always holds the last ID tried, so after a break it names the missing view. For example,
    // if cl_permission is found but container is not, the message names container and no later
    // lookups run.
    missingId: {
      id = R2.id.cl_permission;
      ConstraintLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R2.id.container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R2.id.hm_os_tips;
      TextView osTipsText = ViewBindings.findChildViewById(rootView, id);
      if (osTipsText == null) {
        break missingId;
      }

      id = R2.id.iv_warn;
      ImageView warnIcon = ViewBindings.findChildViewById(rootView, id);
      if (warnIcon == null) {
        break missingId;
      }

      id = R2.id.recycler_view;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R2.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R2.id.tv_permission_hint;
      TextView permissionHintText = ViewBindings.findChildViewById(rootView, id);
      if (permissionHintText == null) {
        break missingId;
      }

      id = R2.id.tv_permission_hint2;
      TextView permissionHint2Text = ViewBindings.findChildViewById(rootView, id);
      if (permissionHint2Text == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityImageSelectBinding((CoordinatorLayout) rootView, permissionLayout,
          contentContainer, osTipsText, warnIcon, imageList, toolbar, confirmText,
          permissionHintText, permissionHint2Text);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
