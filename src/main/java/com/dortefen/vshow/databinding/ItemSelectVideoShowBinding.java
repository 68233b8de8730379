/*
 * Binds the item_select_video_show layout: a RelativeLayout root holding two ImageViews and a
 * nested RelativeLayout. inflate builds the view tree and passes it to bind. bind finds each child
 * by id and either returns a binding with all four views or throws, naming the first id it failed
 * to find.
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

import app.resources3.R2;

public final class ItemSelectVideoShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteVideoView;

  @NonNull
  public final ImageView showVideoView;

  @NonNull
  public final RelativeLayout deleteLayout;

  public ItemSelectVideoShowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeleteVideo, @NonNull ImageView ivShowVideo,
      @NonNull RelativeLayout rlDelete) {
    this.rootView = rootView;
    this.deleteVideoView = ivDeleteVideo;
    this.showVideoView = ivShowVideo;
    this.deleteLayout = rlDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params. The root joins
    // parent only through addView, which needs a non-null parent.
    View root = inflater.inflate(R2.layout.item_select_video_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVideoShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error code below and leaves id set to the view that was
    // not found. Later lookups are skipped.
    missingId: {
      id = R2.id.iv_delete_video;
      ImageView deleteVideoView = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoView == null) {
        break missingId;
      }

      id = R2.id.iv_show_video;
      ImageView showVideoView = ViewBindings.findChildViewById(rootView, id);
      if (showVideoView == null) {
        break missingId;
      }

      id = R2.id.rl_delete;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemSelectVideoShowBinding((RelativeLayout) rootView, deleteVideoView,
          showVideoView, deleteLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
