/*
 * Binds the premium layout's views to typed fields: a header layout, an image, a recycler list, a
 * toolbar, a scroll container and several text views. Both inflate overloads end in bind, which
 * looks up eight child views by ID in order. It then builds the binding, or throws naming the
 * first ID it could not find. The root is a FrameLayout, and getRoot returns it.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * The same view bind received, held as a FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView equityPoints;

  @NonNull
  public final ConstraintLayout flHeader;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final NestedScrollView viewContainer;

  /**
   * Keeps the references as given; no check runs here, so only bind ensures they are non-null.
   */
  public ActivityPremiumBinding(@NonNull FrameLayout rootView, @NonNull TextView equityPoints,
      @NonNull ConstraintLayout flHeader, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView rvOptions, @NonNull Toolbar toolbar, @NonNull TextView tvInvite,
      @NonNull TextView tvNickname, @NonNull NestedScrollView viewContainer) {
    this.rootView = rootView;
    this.equityPoints = equityPoints;
    this.flHeader = flHeader;
    this.ivAvatar = ivAvatar;
    this.rvOptions = rvOptions;
    this.toolbar = toolbar;
    this.tvInvite = tvInvite;
    this.tvNickname = tvNickname;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add the returned root to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // attaching, if requested, happens next through addView.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null leaves this block with id still set to that lookup's ID. For
    // example, if rv_options is absent, equity_points, fl_header and iv_avatar have already been
    // found, and the exception names rv_options.
    missingId: {
      id = R.id.equity_points;
      // Lookups search only the descendants of rootView, so the order here decides which missing
      // ID is reported first.
      TextView equityPoints = ViewBindings.findChildViewById(rootView, id);
      if (equityPoints == null) {
        break missingId;
      }

      id = R.id.fl_header;
      ConstraintLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_container;
      NestedScrollView viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise it throws ClassCastException.
      return new ActivityPremiumBinding((FrameLayout) rootView, equityPoints, flHeader, ivAvatar,
          rvOptions, toolbar, tvInvite, tvNickname, viewContainer);
    }
    // Turns the missing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
