/*
 * Binds the item_note_style_selection layout, whose binding holds only its ConstraintLayout root
 * with no child fields. bind just checks for null and casts, so no child lookup can fail here.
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

public final class ItemNoteStyleSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemNoteStyleSelectionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteStyleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteStyleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_style_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteStyleSelectionBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check throws a
    // NullPointerException naming rootView instead of storing null as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNoteStyleSelectionBinding((ConstraintLayout) rootView);
  }
}
