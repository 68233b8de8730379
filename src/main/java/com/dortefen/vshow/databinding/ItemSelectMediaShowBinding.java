/*
 * Binds the item_select_media_show layout, a RelativeLayout root with three ImageViews and a
 * nested RelativeLayout, exposing each as a final field. inflate creates the tree, attaches it
 * only on request, and passes it to bind, which checks the four children in a fixed order. The
 * binding is built only when every lookup succeeds; otherwise a NullPointerException names the
 * first missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ItemSelectMediaShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView ivDeleteVideo;

  @NonNull
  public final ImageView ivShowVideo;

  @NonNull
  public final RelativeLayout rlDelete;

  public ItemSelectMediaShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icPlay,
      @NonNull ImageView ivDeleteVideo, @NonNull ImageView ivShowVideo,
      @NonNull RelativeLayout rlDelete) {
    this.rootView = rootView;
    this.icPlay = icPlay;
    this.ivDeleteVideo = ivDeleteVideo;
    this.ivShowVideo = ivShowVideo;
    this.rlDelete = rlDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMediaShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMediaShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call because with true it would return the parent, and bind
    // would then cast the parent and search its children.
    View root = inflater.inflate(R.layout.item_select_media_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMediaShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each break leaves id holding the failed lookup, e.g. if ic_play and iv_delete_video are
    // found but iv_show_video is not, the message ends with id/iv_show_video.
    missingId: {
      id = R.id.ic_play;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.iv_delete_video;
      ImageView ivDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteVideo == null) {
        break missingId;
      }

      id = R.id.iv_show_video;
      ImageView ivShowVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShowVideo == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if bind is given a root of another type.
      return new ItemSelectMediaShowBinding((RelativeLayout) rootView, icPlay, ivDeleteVideo,
          ivShowVideo, rlDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
