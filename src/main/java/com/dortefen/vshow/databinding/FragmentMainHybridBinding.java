/*
 * Gives typed access to the fragment_main_hybrid layout, whose only bound view is its
 * ConstraintLayout root; inflate builds the tree and bind wraps it.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources3.R2;

public final class FragmentMainHybridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentMainHybridBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHybridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHybridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root rather than parent.
    // It is added to parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R2.layout.fragment_main_hybrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHybridBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard against a null root. The
    // cast below throws ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMainHybridBinding((ConstraintLayout) rootView);
  }
}
