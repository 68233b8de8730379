/*
 * Binds a search-result item layout whose only view is a root TextView, exposed as both rootView
 * and tvItem. inflate passes that root to bind, which checks it for null and casts it, with no
 * child lookup.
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

public final class LayoutCateSearchResultItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvItem;

  public LayoutCateSearchResultItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCateSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCateSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, so root stays the inflated TextView itself.
    View root = inflater.inflate(R2.layout.layout_cate_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCateSearchResultItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is caught here before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the item text, so both fields share one object; a non-TextView root
    // throws ClassCastException.
    TextView tvItem = (TextView) rootView;

    return new LayoutCateSearchResultItemBinding((TextView) rootView, tvItem);
  }
}
