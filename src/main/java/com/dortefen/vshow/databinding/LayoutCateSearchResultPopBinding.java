/*
 * Binds a popup layout whose root is a RecyclerView, exposed both as rootView and as
 * resultsRecyclerView. inflate loads the layout and hands the root to bind, which rejects null,
 * casts once and wraps the same list in both fields. No child search takes place.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources3.R2;

public final class LayoutCateSearchResultPopBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  public LayoutCateSearchResultPopBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView resultsRecyclerView) {
    this.rootView = rootView;
    this.resultsRecyclerView = resultsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCateSearchResultPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCateSearchResultPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the RecyclerView receive the parent's layout params
    // while still being returned as the root.
    View root = inflater.inflate(R2.layout.layout_cate_search_result_pop, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCateSearchResultPopBinding bind(@NonNull View rootView) {
    // A null root is refused explicitly, since @NonNull only documents the contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The results list is the root itself; any root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView resultsRecyclerView = (RecyclerView) rootView;

    return new LayoutCateSearchResultPopBinding((RecyclerView) rootView, resultsRecyclerView);
  }
}
