/*
 * Binds a layout whose root is itself a single TextView, and exposes that view twice, as rootView
 * and as label, both pointing to the same object. inflate inflates the layout and forwards to
 * bind, which performs no child lookups.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources3.R2;

public final class LayoutAdapterGalleryStatusBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public static LayoutAdapterGalleryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterGalleryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R2.layout.layout_adapter_gallery_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterGalleryStatusBinding bind(@NonNull View rootView) {
    // Checks explicitly, so a null root fails with a NullPointerException naming rootView instead
    // of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the label itself, so a root that is not a TextView throws ClassCastException
    // here.
    TextView label = (TextView) rootView;

    return new LayoutAdapterGalleryStatusBinding((TextView) rootView, label);
  }

  public LayoutAdapterGalleryStatusBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
