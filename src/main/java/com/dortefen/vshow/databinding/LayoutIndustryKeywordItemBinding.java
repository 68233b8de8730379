/*
 * Binds the keyword item layout, whose root is a single TextView. When built by bind, rootView and
 * tvLabel refer to the same object.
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

public final class LayoutIndustryKeywordItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public static LayoutIndustryKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndustryKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means the binding is built the same
    // way whether or not the view is attached.
    View root = inflater.inflate(R.layout.layout_industry_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndustryKeywordItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // No child lookup happens here: the root itself is cast, so bind throws ClassCastException if
    // the given view is not a TextView.
    TextView tvLabel = (TextView) rootView;

    return new LayoutIndustryKeywordItemBinding((TextView) rootView, tvLabel);
  }

  public LayoutIndustryKeywordItemBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
