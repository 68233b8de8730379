/*
 * Binds an audio-item layout consisting of a single TextView, exposed both as the root and as
 * tvItem. Inflation feeds the root straight to bind, which checks for null and casts; no child
 * search is done.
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

public final class LayoutAudioItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvItem;

  public LayoutAudioItemBinding(@NonNull TextView rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the inflater returns the TextView root rather
    // than the parent.
    View root = inflater.inflate(R2.layout.layout_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioItemBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null argument at runtime, so this explicit check throws first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The item text is the root view itself, so both fields point to one TextView.
    TextView tvItem = (TextView) rootView;

    return new LayoutAudioItemBinding((TextView) rootView, tvItem);
  }
}
