/*
 * Wraps the layout_adapter_material_ai layout, whose only exposed view is its ConstraintLayout
 * root. inflate builds the tree, and bind wraps it without looking up any child, so no
 * missing-view error can arise.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import resources.R;

public final class LayoutAdapterMaterialAiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutAdapterMaterialAiBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterMaterialAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterMaterialAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the returned view is this layout's root rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_adapter_material_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterMaterialAiBinding bind(@NonNull View rootView) {
      // Despite the annotation, a null argument is rejected here with a NullPointerException
      // naming rootView, rather than null being stored in the field.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutAdapterMaterialAiBinding((ConstraintLayout) rootView);
  }
}
