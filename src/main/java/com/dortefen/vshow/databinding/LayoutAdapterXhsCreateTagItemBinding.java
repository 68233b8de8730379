/*
 * Binds a tag-item layout whose root is itself the label TextView, so no child lookup is needed.
 * inflate loads the layout and passes the root to bind, which wraps it twice: once as the root and
 * once as the label.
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

public final class LayoutAdapterXhsCreateTagItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvLabel;

  public LayoutAdapterXhsCreateTagItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterXhsCreateTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterXhsCreateTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached, which keeps the returned root the
    // TextView itself.
    View root = inflater.inflate(R2.layout.layout_adapter_xhs_create_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterXhsCreateTagItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabel and rootView are the same object; a root that is not a TextView throws
    // ClassCastException.
    TextView tvLabel = (TextView) rootView;

    return new LayoutAdapterXhsCreateTagItemBinding((TextView) rootView, tvLabel);
  }
}
