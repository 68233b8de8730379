/*
 * Binds the select image layout, a LinearLayout root holding delete and select icons, a
 * LinearLayout and a RelativeLayout container, a title text and a separate required view. bind
 * checks the six children in declaration order and builds the binding only when every one is
 * found; otherwise it throws with the resource name of the first missing id. It mirrors
 * LayoutSelectAudioBinding, sharing the select_video_title and required_view ids.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutSelectImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView deleteImageIcon;

  @NonNull
  public final ImageView selectImageIcon;

  @NonNull
  public final LinearLayout selectImageLayout;

  @NonNull
  public final RelativeLayout showImageLayout;

  @NonNull
  public final TextView selectVideoTitle;

  @NonNull
  public final View requiredView;

  /**
   * Arguments arrive in the order bind finds them and are copied into final fields; getRoot()
   * returns the first one.
   */
  public LayoutSelectImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteImage, @NonNull ImageView ivSelectImage,
      @NonNull LinearLayout llSelectImage, @NonNull RelativeLayout rlShowImage,
      @NonNull TextView tvSelectVideoTitle, @NonNull View viewRequired) {
    this.rootView = rootView;
    this.deleteImageIcon = ivDeleteImage;
    this.selectImageIcon = ivSelectImage;
    this.selectImageLayout = llSelectImage;
    this.showImageLayout = rlShowImage;
    this.selectVideoTitle = tvSelectVideoTitle;
    this.requiredView = viewRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a parent, as in the one-argument overload, the root gets no parent layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectImageBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.delete_image_icon;
      // Each typed lookup throws ClassCastException instead of breaking out if a view with the id
      // exists but has another type.
      ImageView deleteImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageIcon == null) {
        break missingId;
      }

      id = R.id.select_image_icon;
      ImageView selectImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectImageIcon == null) {
        break missingId;
      }

      id = R.id.selectImageLayout;
      LinearLayout selectImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectImageLayout == null) {
        break missingId;
      }

      id = R.id.showImageLayout;
      RelativeLayout showImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (showImageLayout == null) {
        break missingId;
      }

      id = R.id.select_video_title;
      TextView selectVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoTitle == null) {
        break missingId;
      }

      id = R.id.required_view;
      // This is the last lookup, so reaching the constructor below means all six ids were found
      // under the root.
      View requiredView = ViewBindings.findChildViewById(rootView, id);
      if (requiredView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutSelectImageBinding((LinearLayout) rootView, deleteImageIcon, selectImageIcon,
          selectImageLayout, showImageLayout, selectVideoTitle, requiredView);
    }
    // If delete_image_icon and showImageLayout are both absent, the break at the first lookup
    // leaves id as delete_image_icon, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
