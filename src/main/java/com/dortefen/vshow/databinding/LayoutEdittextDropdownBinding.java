/*
 * Binds a dropdown layout whose FrameLayout root holds one RecyclerView. inflate loads
 * R2.layout.layout_edittext_dropdown, and bind finds the list by id, throwing with the id's
 * resource name if it is absent.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class LayoutEdittextDropdownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up by the id rvDropdownItems; the field name leaves out the rv prefix.
   */
  @NonNull
  public final RecyclerView dropdownItems;

  public LayoutEdittextDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvDropdownItems) {
    this.rootView = rootView;
    this.dropdownItems = rvDropdownItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEdittextDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEdittextDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches through addView, so bind always receives the
    // inflated root. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R2.layout.layout_edittext_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEdittextDropdownBinding bind(@NonNull View rootView) {
    int id = R2.id.rvDropdownItems;
    RecyclerView rvDropdownItems = ViewBindings.findChildViewById(rootView, id);
    if (rvDropdownItems == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root throws a ClassCastException unless the layout's top view is a FrameLayout.
    return new LayoutEdittextDropdownBinding((FrameLayout) rootView, rvDropdownItems);
  }
}
