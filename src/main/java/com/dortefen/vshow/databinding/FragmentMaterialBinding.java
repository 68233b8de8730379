/*
 * Binds the fragment_material layout. It exposes a CoordinatorLayout root with two
 * ConstraintLayouts, an ImageView, two RecyclerViews, a Toolbar and four TextViews as final
 * fields. inflate builds the tree and hands it to bind. bind looks up all ten views in the order
 * the fields are declared, and either constructs the binding or throws a NullPointerException
 * naming the first ID it could not find. Each field is filled once, in the constructor, so a
 * binding never holds a partly missing set of views.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentMaterialBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clFootageSelection;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final ImageView ivWarn;

  /**
   * recyclerView and selectionRv are bound from two separate IDs, and both must be present for
   * bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView selectionRv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFootageCount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPermissionHint;

  @NonNull
  public final TextView tvPermissionHint2;

  public FragmentMaterialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clFootageSelection, @NonNull ConstraintLayout clPermission,
      @NonNull ImageView ivWarn, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView selectionRv, @NonNull Toolbar toolbar, @NonNull TextView tvFootageCount,
      @NonNull TextView tvHint, @NonNull TextView tvPermissionHint,
      @NonNull TextView tvPermissionHint2) {
    this.rootView = rootView;
    this.clFootageSelection = clFootageSelection;
    this.clPermission = clPermission;
    this.ivWarn = ivWarn;
    this.recyclerView = recyclerView;
    this.selectionRv = selectionRv;
    this.toolbar = toolbar;
    this.tvFootageCount = tvFootageCount;
    this.tvHint = tvHint;
    this.tvPermissionHint = tvPermissionHint;
    this.tvPermissionHint2 = tvPermissionHint2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only, and attachment happens separately, so
    // bind always sees the CoordinatorLayout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R2.layout.fragment_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that failed. For
    // example, if both ConstraintLayouts are found but ivWarn is not, id equals R2.id.ivWarn and
    // the last seven lookups are skipped.
    missingId: {
      id = R2.id.clFootageSelection;
      ConstraintLayout clFootageSelection = ViewBindings.findChildViewById(rootView, id);
      if (clFootageSelection == null) {
        break missingId;
      }

      id = R2.id.clPermission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R2.id.ivWarn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R2.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R2.id.selectionRv;
      RecyclerView selectionRv = ViewBindings.findChildViewById(rootView, id);
      if (selectionRv == null) {
        break missingId;
      }

      id = R2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R2.id.tvFootageCount;
      TextView tvFootageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFootageCount == null) {
        break missingId;
      }

      id = R2.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R2.id.tvPermissionHint;
      TextView tvPermissionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHint == null) {
        break missingId;
      }

      id = R2.id.tvPermissionHint2;
      TextView tvPermissionHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHint2 == null) {
        break missingId;
      }

      // This point is reached only after all ten lookups returned non-null. The cast expects the
      // layout root to be a CoordinatorLayout and throws ClassCastException for any other root
      // type.
      return new FragmentMaterialBinding((CoordinatorLayout) rootView, clFootageSelection,
          clPermission, ivWarn, recyclerView, selectionRv, toolbar, tvFootageCount, tvHint,
          tvPermissionHint, tvPermissionHint2);
    }
    // The ID is turned into its resource name, such as one ending in id/tvPermissionHint2, and
    // added to the message. This keeps a missing view traceable without a debugger.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
