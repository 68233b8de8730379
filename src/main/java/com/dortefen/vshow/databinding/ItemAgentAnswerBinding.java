/*
 * Binds the item_agent_answer layout, whose LinearLayout root holds a view with id point and a
 * TextView with id text_view. The two inflate methods inflate the layout and delegate to bind,
 * which requires both children and throws, naming the first one it cannot find.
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

public final class ItemAgentAnswerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound as a plain View, so any widget type under this id passes the lookup and callers get only
   * View methods.
   */
  @NonNull
  public final View point;

  @NonNull
  public final TextView textView;

  @NonNull
  public static ItemAgentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root itself.
    View root = inflater.inflate(R2.layout.item_agent_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R2.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R2.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root of another type fails here with
      // ClassCastException.
      return new ItemAgentAnswerBinding((LinearLayout) rootView, point, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemAgentAnswerBinding(@NonNull LinearLayout rootView, @NonNull View point,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.point = point;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
