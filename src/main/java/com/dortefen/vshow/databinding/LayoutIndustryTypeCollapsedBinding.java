/*
 * Wraps a layout whose root is a LinearLayout with no bound children, so the binding carries only
 * the root. The inflate overloads inflate the layout and pass it to bind, which checks for null
 * and casts.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.R;

public final class LayoutIndustryTypeCollapsedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutIndustryTypeCollapsedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndustryTypeCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndustryTypeCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_industry_type_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndustryTypeCollapsedBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null would pass the cast and be stored.
    // The check fails fast with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutIndustryTypeCollapsedBinding((LinearLayout) rootView);
  }
}
