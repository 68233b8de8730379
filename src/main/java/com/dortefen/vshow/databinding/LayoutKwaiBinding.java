/*
 * Wraps one inflated layout, a LinearLayout holding a text view and an image view, as typed
 * fields. Both inflate overloads end in bind, which looks the two children up by id and throws if
 * either is absent.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutKwaiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView kwai;

  @NonNull
  public final ImageView kwaiLogo;

  public LayoutKwaiBinding(@NonNull LinearLayout rootView, @NonNull TextView kwai,
      @NonNull ImageView kwaiLogo) {
    this.rootView = rootView;
    this.kwai = kwai;
    this.kwaiLogo = kwaiLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKwaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKwaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind. The parent
    // only lends layout params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_kwai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKwaiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view.
    missingId: {
      id = R.id.kwai;
      TextView kwai = ViewBindings.findChildViewById(rootView, id);
      if (kwai == null) {
        break missingId;
      }

      id = R.id.kwai_logo;
      ImageView kwaiLogo = ViewBindings.findChildViewById(rootView, id);
      if (kwaiLogo == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout.
      return new LayoutKwaiBinding((LinearLayout) rootView, kwai, kwaiLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
