/*
 * Ties the not-logged-in profile layout to typed fields for its root, its login text and its
 * default avatar. Both inflate overloads end in bind, which looks up each child by id and either
 * returns a complete binding or throws, naming the first id it could not find.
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

public final class LayoutProfileNotLoggedInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView clickToLogin;

  @NonNull
  public final ImageView ivDefaultAvatar;

  public LayoutProfileNotLoggedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickToLogin, @NonNull ImageView ivDefaultAvatar) {
    this.rootView = rootView;
    this.clickToLogin = clickToLogin;
    this.ivDefaultAvatar = ivDefaultAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileNotLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params, while attaching
    // stays with the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile_not_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileNotLoggedInBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.click_to_login;
      // findChildViewById searches rootView's children, not rootView itself, and gives null when
      // none of them has the id.
      TextView clickToLogin = ViewBindings.findChildViewById(rootView, id);
      if (clickToLogin == null) {
        break missingId;
      }

      id = R.id.ivDefaultAvatar;
      ImageView ivDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      return new LayoutProfileNotLoggedInBinding((ConstraintLayout) rootView, clickToLogin,
          ivDefaultAvatar);
    }
    // This is only reached after a break, so id holds the lookup that failed; a missing avatar
    // gives a message ending in its resource name, such as package:id/ivDefaultAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
