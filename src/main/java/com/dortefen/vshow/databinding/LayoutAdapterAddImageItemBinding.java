/*
 * Holds the root FrameLayout of the layout_adapter_add_image_item layout. No child views are
 * looked up, so getRoot returns the binding's only view.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources3.R2;

public final class LayoutAdapterAddImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutAdapterAddImageItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterAddImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterAddImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. addView attaches only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R2.layout.layout_adapter_add_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterAddImageItemBinding bind(@NonNull View rootView) {
    // This check is explicit because the NonNull annotation is not enforced at run time. A null
    // root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdapterAddImageItemBinding((FrameLayout) rootView);
  }
}
