/*
 * Binds the item_select_image_show layout, a RelativeLayout root holding two ImageViews and a
 * nested RelativeLayout, to final fields. inflate builds the tree and calls bind, which resolves
 * the three children by id in a fixed order and throws with the missing child's resource name if
 * any lookup fails.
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

public final class ItemSelectImageShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeleteVideo;

  @NonNull
  public final ImageView ivShowVideo;

  @NonNull
  public final RelativeLayout rlDelete;

  public ItemSelectImageShowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeleteVideo, @NonNull ImageView ivShowVideo,
      @NonNull RelativeLayout rlDelete) {
    this.rootView = rootView;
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
  public static ItemSelectImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done separately below so that the
    // inflated item, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_select_image_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectImageShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookup order iv_delete_video, iv_show_video, rl_delete decides which name the exception
    // reports when several are absent.
    missingId: {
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

      // All three lookups succeeded to get here; the cast requires the root to be a
      // RelativeLayout.
      return new ItemSelectImageShowBinding((RelativeLayout) rootView, ivDeleteVideo, ivShowVideo,
          rlDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
