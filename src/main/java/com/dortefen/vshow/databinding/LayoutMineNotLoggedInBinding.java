/*
 * Binds the signed-out header, a logo ImageView and a login TextView, under a ConstraintLayout
 * root. Either inflate overload creates the tree and forwards it to bind, which resolves the two
 * views by id and throws on the first missing one.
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

public final class LayoutMineNotLoggedInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mineIvLogo;

  @NonNull
  public final TextView mineTvLogin;

  public LayoutMineNotLoggedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mineIvLogo, @NonNull TextView mineTvLogin) {
    this.rootView = rootView;
    this.mineIvLogo = mineIvLogo;
    this.mineTvLogin = mineTvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineNotLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_not_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineNotLoggedInBinding bind(@NonNull View rootView) {
    int id;
    // If the logo is missing, the block exits before the login view is looked up, and id names the
    // logo.
    missingId: {
      id = R.id.mine_iv_logo;
      ImageView mineIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (mineIvLogo == null) {
        break missingId;
      }

      id = R.id.mine_tv_login;
      TextView mineTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (mineTvLogin == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new LayoutMineNotLoggedInBinding((ConstraintLayout) rootView, mineIvLogo, mineTvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a resource error, so callers
    // catching failures from bind must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
