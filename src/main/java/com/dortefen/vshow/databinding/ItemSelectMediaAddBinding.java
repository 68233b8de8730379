/*
 * Binds the item_select_media_add layout, a LinearLayout root with no child fields, so the binding
 * serves only to inflate and return that root. bind null-checks the view and casts it.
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

public final class ItemSelectMediaAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemSelectMediaAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMediaAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMediaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_media_add, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMediaAddBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime; this throws NullPointerException with
    // message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSelectMediaAddBinding((LinearLayout) rootView);
  }
}
