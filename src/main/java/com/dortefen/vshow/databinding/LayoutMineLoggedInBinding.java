/*
 * Binds the signed-in header under a ConstraintLayout root: an avatar ImageView and four TextViews
 * for copy, id, nickname and user id. inflate creates the tree and passes it to bind. bind checks
 * the five views in order and either builds the holder or throws for the first one missing, so a
 * returned binding has all five fields set.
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

public final class LayoutMineLoggedInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mineIvAvatar;

  @NonNull
  public final TextView mineTvCopy;

  @NonNull
  public final TextView mineTvId;

  @NonNull
  public final TextView mineTvNickname;

  @NonNull
  public final TextView mineTvUserId;

  /**
   * Stores the given views without checking them; only bind verifies that they exist.
   */
  public LayoutMineLoggedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mineIvAvatar, @NonNull TextView mineTvCopy, @NonNull TextView mineTvId,
      @NonNull TextView mineTvNickname, @NonNull TextView mineTvUserId) {
    this.rootView = rootView;
    this.mineIvAvatar = mineIvAvatar;
    this.mineTvCopy = mineTvCopy;
    this.mineTvId = mineTvId;
    this.mineTvNickname = mineTvNickname;
    this.mineTvUserId = mineTvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent layout params that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns this layout's root for bind to search, even when a parent
    // is given for its layout params.
    View root = inflater.inflate(R.layout.layout_mine_logged_in, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineLoggedInBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the avatar and copy views exist but the id view does not, the block breaks at
    // the third lookup with id set to that view's id, and the nickname and user-id views are never
    // searched.
    missingId: {
      id = R.id.mine_iv_avatar;
      ImageView mineIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineIvAvatar == null) {
        break missingId;
      }

      id = R.id.mine_tv_copy;
      TextView mineTvCopy = ViewBindings.findChildViewById(rootView, id);
      if (mineTvCopy == null) {
        break missingId;
      }

      id = R.id.mine_tv_id;
      TextView mineTvId = ViewBindings.findChildViewById(rootView, id);
      if (mineTvId == null) {
        break missingId;
      }

      id = R.id.mine_tv_nickname;
      TextView mineTvNickname = ViewBindings.findChildViewById(rootView, id);
      if (mineTvNickname == null) {
        break missingId;
      }

      id = R.id.mine_tv_user_id;
      TextView mineTvUserId = ViewBindings.findChildViewById(rootView, id);
      if (mineTvUserId == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new LayoutMineLoggedInBinding((ConstraintLayout) rootView, mineIvAvatar, mineTvCopy,
          mineTvId, mineTvNickname, mineTvUserId);
    }
    // Reports the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
