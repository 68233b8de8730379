/*
 * Binds the fragment_profile layout. It exposes a LinearLayout root, a FrameLayout, a
 * RecyclerView, a TextView and two included sub-layouts held as their own binding objects. inflate
 * builds the tree and hands it to bind. bind looks up each view in order, wraps each include in
 * its nested binding, and either builds the result or throws, naming the first absent ID. Both the
 * logged-in and the not-logged-in layouts are bound at once, so the tree must contain both;
 * nothing here chooses between them.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  /**
   * Only the binding for the included logged-in layout is kept, not the raw view found under its
   * ID.
   */
  @NonNull
  public final LayoutProfileLoggedInBinding layoutProfileLoggedIn;

  @NonNull
  public final LayoutProfileNotLoggedInBinding layoutProfileNotLoggedIn;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvLogout;

  public FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHeader,
      @NonNull LayoutProfileLoggedInBinding layoutProfileLoggedIn,
      @NonNull LayoutProfileNotLoggedInBinding layoutProfileNotLoggedIn,
      @NonNull RecyclerView rvOptions, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.layoutProfileLoggedIn = layoutProfileLoggedIn;
    this.layoutProfileNotLoggedIn = layoutProfileNotLoggedIn;
    this.rvOptions = rvOptions;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. Attaching is done by hand, so bind gets the
    // LinearLayout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R2.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id updated first. If flHeader is found but
    // layoutProfileLoggedIn is not, the exception names layoutProfileLoggedIn and neither nested
    // bind is called.
    missingId: {
      id = R2.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R2.id.layoutProfileLoggedIn;
      // The include is found as a plain View and turned into its binding only after the null
      // check. Any exception from the nested bind is not caught here.
      View layoutProfileLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileLoggedIn == null) {
        break missingId;
      }
      LayoutProfileLoggedInBinding binding_layoutProfileLoggedIn = LayoutProfileLoggedInBinding.bind(layoutProfileLoggedIn);

      id = R2.id.layoutProfileNotLoggedIn;
      // The not-logged-in include is just as mandatory as the logged-in one; if it is absent, bind
      // fails even when the logged-in view exists.
      View layoutProfileNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileNotLoggedIn == null) {
        break missingId;
      }
      LayoutProfileNotLoggedInBinding binding_layoutProfileNotLoggedIn = LayoutProfileNotLoggedInBinding.bind(layoutProfileNotLoggedIn);

      id = R2.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R2.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout and throws ClassCastException for
      // any other root type.
      return new FragmentProfileBinding((LinearLayout) rootView, flHeader,
          binding_layoutProfileLoggedIn, binding_layoutProfileNotLoggedIn, rvOptions, tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
