/*
 * Binds the video item layout, a LinearLayout holding a label, a loading indicator, a media3
 * PlayerView and a thumbnail image, into one object whose final fields give direct access to those
 * views. Both inflate overloads end in bind, which looks up each child by id once, in a fixed
 * order, and builds the instance. Callers then use the fields instead of repeated findViewById
 * calls. If any child is absent, binding stops with a NullPointerException that names the missing
 * id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class LayoutVideoStyleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView thumbnail;

  public LayoutVideoStyleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ProgressBar loadingIndicator, @NonNull PlayerView playerView,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.label = label;
    this.loadingIndicator = loadingIndicator;
    this.playerView = playerView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A given parent only supplies layout params, and the addView
    // below does the attaching. Passing attachToParent true with a null parent therefore fails on
    // addView.
    View root = inflater.inflate(R2.layout.layout_video_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoStyleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go label, loading, player_view, thumb. If both label and thumb are absent, the
      // exception names only label.
      id = R2.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R2.id.loading;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R2.id.player_view;
      // findChildViewById is generic, so the declared type acts as an unchecked cast. A view with
      // this id that is not a PlayerView throws ClassCastException here rather than returning
      // null.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R2.id.thumb;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new LayoutVideoStyleItemBinding((LinearLayout) rootView, label, loadingIndicator,
          playerView, thumbnail);
    }
    // id still holds the last id tried, which is the one that came back null. getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
