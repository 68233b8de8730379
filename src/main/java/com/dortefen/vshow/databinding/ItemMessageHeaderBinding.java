/*
 * Binds the item_message_header layout, a ConstraintLayout root holding a TypeWriterTextView, a
 * TextView and a plain View, into one object with final typed fields. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order and builds the instance only when all
 * three are found; otherwise it throws with the missing id's resource name. Callers either inflate
 * afresh or hand an already inflated root to bind.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.library.ui.typerwriter.TypeWriterTextView;

import resources.R;

public final class ItemMessageHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeWriterTextView messageContent;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final View point;

  public ItemMessageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeWriterTextView messageContent, @NonNull TextView messageTitle,
      @NonNull View point) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageTitle = messageTitle;
    this.point = point;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root given to the constructor, so placing it in a view hierarchy is the
    // caller's job unless inflate was asked to attach it.
    return rootView;
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false here keeps the view
    // detached; attaching happens only through addView below, and a true flag with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.message_content;
      TypeWriterTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      return new ItemMessageHeaderBinding((ConstraintLayout) rootView, messageContent,
          messageTitle, point);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
