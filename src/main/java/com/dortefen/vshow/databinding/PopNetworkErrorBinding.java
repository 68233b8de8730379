/*
 * Binds the network error popup, a LinearLayout with a message text and a switch-login text, into
 * an object exposing both as final fields. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up tv_message and then tv_switch_login and either returns the binding
 * or throws a NullPointerException naming the missing id.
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

public final class PopNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView switchLoginText;

  public PopNetworkErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull TextView switchLoginText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.switchLoginText = switchLoginText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The addView below does the attaching, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R2.layout.pop_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNetworkErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R2.id.tv_message;
      // Both fields are TextViews. A view under this id of an unrelated class throws
      // ClassCastException on assignment rather than breaking out.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R2.id.tv_switch_login;
      // Reached only if tv_message exists. When both are missing, only tv_message is reported.
      TextView switchLoginText = ViewBindings.findChildViewById(rootView, id);
      if (switchLoginText == null) {
        break missingId;
      }

      // Requires the popup root to be a LinearLayout for the cast to succeed.
      return new PopNetworkErrorBinding((LinearLayout) rootView, messageText, switchLoginText);
    }
    // id holds the failed lookup's id at this point, and its resource name becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
