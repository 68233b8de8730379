/*
 * Wraps the layout_adapter_service_spot_item layout, whose root is a single TextView. inflate
 * builds the tree and bind wraps it without any child lookup. Both fields end up referring to the
 * same TextView instance.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.R;

public final class LayoutAdapterServiceSpotItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  public LayoutAdapterServiceSpotItemBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.label = tvLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterServiceSpotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterServiceSpotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that bind receives the layout's own TextView root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_adapter_service_spot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterServiceSpotItemBinding bind(@NonNull View rootView) {
      // A null argument is rejected here, despite the annotation, with a NullPointerException
      // naming rootView.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
      // The root view is itself the label.
      return new LayoutAdapterServiceSpotItemBinding((TextView) rootView, (TextView) rootView);
  }
}
