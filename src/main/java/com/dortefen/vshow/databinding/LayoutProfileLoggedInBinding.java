/*
 * Binds the logged-in profile header: a ConstraintLayout root with an avatar image and four text
 * views for copy ID, merchant ID, nickname and premium. inflate builds the tree and calls bind.
 * bind looks up the five children in a fixed order and stops at the first one missing. A returned
 * binding therefore always has all five views set and no null fields.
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

public final class LayoutProfileLoggedInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed TextView, so any tap handling on it is set up by callers; this class attaches no
   * listeners to any view.
   */
  @NonNull
  public final TextView tvCopyId;

  @NonNull
  public final TextView tvMerchantId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public static LayoutProfileLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root layout parameters without adding it; attachToParent decides
    // whether addView follows.
    View root = inflater.inflate(R.layout.layout_profile_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileLoggedInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Order of checks: avatar, copy ID, merchant ID, nickname, premium. If tvNickname and
      // tvPremium are both absent, the message names R.id.tvNickname only.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCopyId;
      TextView tvCopyId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyId == null) {
        break missingId;
      }

      id = R.id.tvMerchantId;
      TextView tvMerchantId = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantId == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new LayoutProfileLoggedInBinding((ConstraintLayout) rootView, ivAvatar, tvCopyId,
          tvMerchantId, tvNickname, tvPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The four TextView parameters share a type, so arguments passed out of order compile and
   * silently swap fields such as tvNickname and tvMerchantId.
   */
  public LayoutProfileLoggedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvCopyId, @NonNull TextView tvMerchantId,
      @NonNull TextView tvNickname, @NonNull TextView tvPremium) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCopyId = tvCopyId;
    this.tvMerchantId = tvMerchantId;
    this.tvNickname = tvNickname;
    this.tvPremium = tvPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
