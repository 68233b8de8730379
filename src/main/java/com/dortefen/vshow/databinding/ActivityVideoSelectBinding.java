/*
 * Binds the video-select screen, whose root is a CoordinatorLayout, to nine children. They are a
 * ConstraintLayout permission panel with a warning image and two hint texts, the hmOsTips text, a
 * RecyclerView, a confirm text, a LinearLayout container and a toolbar. Both inflate overloads
 * inflate the layout and call bind. bind searches the ids in a fixed order and constructs an
 * instance only when each view is found. Otherwise it throws with the first missing id's resource
 * name.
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

import resources.R;

public final class ActivityVideoSelectBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The view at this id must be a ConstraintLayout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hmOsTips;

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

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below when the flag is set, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSelectBinding bind(@NonNull View rootView) {
    // id survives the labeled block so that the throw below can report whichever lookup broke out
    // first.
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

      id = R.id.hmOsTips;
      TextView hmOsTips = ViewBindings.findChildViewById(rootView, id);
      if (hmOsTips == null) {
        break missingId;
      }

      id = R.id.ivWarn;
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

      // tvPermissionHint and tvPermissionHint2 are separate ids, and each is checked on its own,
      // so either can be the one named in the error.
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

      // This line is reached only after all nine lookups succeeded. The cast requires a
      // CoordinatorLayout root.
      return new ActivityVideoSelectBinding((CoordinatorLayout) rootView, clPermission, container,
          hmOsTips, ivWarn, recyclerView, toolbar, tvConfirm, tvPermissionHint, tvPermissionHint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ivWarn were missing, clPermission, container and hmOsTips would already have
    // passed, and the message would end with a name of the form package:id/ivWarn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ActivityVideoSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clPermission, @NonNull LinearLayout container,
      @NonNull TextView hmOsTips, @NonNull ImageView ivWarn, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView tvConfirm, @NonNull TextView tvPermissionHint,
      @NonNull TextView tvPermissionHint2) {
    this.rootView = rootView;
    this.clPermission = clPermission;
    this.container = container;
    this.hmOsTips = hmOsTips;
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
    return rootView;
  }
}
