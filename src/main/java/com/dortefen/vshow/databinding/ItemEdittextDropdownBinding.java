/*
 * Binds the item_edittext_dropdown layout, whose LinearLayout root is exposed twice, as rootView
 * and as llDropdownItem, beside a single TextView child. inflate delegates to bind, which casts
 * the root first and then requires tv_dropdown_item, throwing with that id's name if it is absent.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class ItemEdittextDropdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root for this field instead of looking it up; a
   * view with this id further down the tree is never used.
   */
  @NonNull
  public final LinearLayout llDropdownItem;

  @NonNull
  public final TextView tvDropdownItem;

  @NonNull
  public static ItemEdittextDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdittextDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R2.layout.item_edittext_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdittextDropdownBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException even
    // if tv_dropdown_item exists.
    LinearLayout llDropdownItem = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R2.id.tv_dropdown_item;
      TextView tvDropdownItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDropdownItem == null) {
        break missingId;
      }

      return new ItemEdittextDropdownBinding((LinearLayout) rootView, llDropdownItem,
          tvDropdownItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemEdittextDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDropdownItem, @NonNull TextView tvDropdownItem) {
    this.rootView = rootView;
    this.llDropdownItem = llDropdownItem;
    this.tvDropdownItem = tvDropdownItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
