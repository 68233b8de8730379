/*
 * Binds the activity_xhs_creation layout, whose root is itself a FrameLayout. Unlike the other
 * bindings, bind performs no child lookups and uses the root as the fragment container, so both
 * fields refer to the same view.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.R;

public final class ActivityXhsCreationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public static ActivityXhsCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhsCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens only when the flag is true.
    View root = inflater.inflate(R.layout.activity_xhs_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhsCreationBinding bind(@NonNull View rootView) {
    // The null check is explicit here, because no child lookup exists that could fail and report a
    // missing view instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself serves as the fragment container.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    // The root must be a FrameLayout. The earlier cast would already have thrown
    // ClassCastException otherwise, so this cast cannot fail.
    return new ActivityXhsCreationBinding((FrameLayout) rootView, fragmentContainer);
  }

  public ActivityXhsCreationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    // fragmentContainer and rootView are the same object, so anything done through either field
    // affects one view.
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
