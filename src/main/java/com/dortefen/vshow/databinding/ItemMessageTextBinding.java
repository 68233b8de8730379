/*
 * Binds the item_message_text layout, a LinearLayout root with a plain View and a
 * TypeWriterTextView, to typed final fields. inflate builds the tree, optionally adds it to the
 * parent, and hands it to bind, which resolves point then typewriterText and throws on the first
 * one absent.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.library.ui.typerwriter.TypeWriterTextView;

import resources.R;

public final class ItemMessageTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View point;

  @NonNull
  public final TypeWriterTextView typewriterText;

  public ItemMessageTextBinding(@NonNull LinearLayout rootView, @NonNull View point,
      @NonNull TypeWriterTextView typewriterText) {
    this.rootView = rootView;
    this.point = point;
    this.typewriterText = typewriterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the item root is returned rather than the
    // parent; the flag is honoured through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.typewriterText;
      TypeWriterTextView typewriterText = ViewBindings.findChildViewById(rootView, id);
      if (typewriterText == null) {
        break missingId;
      }

      return new ItemMessageTextBinding((LinearLayout) rootView, point, typewriterText);
    }
    // getResourceName turns the int id into a readable name, for example ending in
    // id/typewriterText when only that child is missing, since id still holds the last value
    // assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
