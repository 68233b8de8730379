/*
 * Binds the streaming URL and secret-key part of a form under a LinearLayout root. It holds two
 * EditTexts, each with an ImageView beside it and a TextView label. It can be bound on its own
 * through inflate or bind. It is also bound from inside
 * LayoutManagementStandardComponentBinding.bind, which passes it the included sub-view; a failure
 * here then propagates through that caller as this class's exception.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutManagementStreamingUrlSecretComponentBinding implements ViewBinding {
  /**
   * When bound from the standard component, this is the included sub-view itself. bind casts it,
   * so the include's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etLiveStreamingUrl;

  @NonNull
  public final ImageView etLiveStreamingUrlDelete;

  @NonNull
  public final EditText etSecretKey;

  @NonNull
  public final ImageView etSecretKeyDelete;

  @NonNull
  public final TextView tvLiveStreamingUrl;

  @NonNull
  public final TextView tvSecretKey;

  /**
   * Stores the six views and the root as given; only bind verifies that they exist.
   */
  public LayoutManagementStreamingUrlSecretComponentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLiveStreamingUrl, @NonNull ImageView etLiveStreamingUrlDelete,
      @NonNull EditText etSecretKey, @NonNull ImageView etSecretKeyDelete,
      @NonNull TextView tvLiveStreamingUrl, @NonNull TextView tvSecretKey) {
    this.rootView = rootView;
    this.etLiveStreamingUrl = etLiveStreamingUrl;
    this.etLiveStreamingUrlDelete = etLiveStreamingUrlDelete;
    this.etSecretKey = etSecretKey;
    this.etSecretKeyDelete = etSecretKeyDelete;
    this.tvLiveStreamingUrl = tvLiveStreamingUrl;
    this.tvSecretKey = tvSecretKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManagementStreamingUrlSecretComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManagementStreamingUrlSecretComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this component's root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.layout_management_streaming_url_secret_component, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManagementStreamingUrlSecretComponentBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order. Example: if the URL field and its icon are found but the
    // secret-key field is absent, the block stops at the third step with id holding the secret-key
    // id, and the last three views are never searched.
    missingId: {
      id = R.id.et_live_streaming_url;
      EditText etLiveStreamingUrl = ViewBindings.findChildViewById(rootView, id);
      if (etLiveStreamingUrl == null) {
        break missingId;
      }

      id = R.id.et_live_streaming_url_delete;
      ImageView etLiveStreamingUrlDelete = ViewBindings.findChildViewById(rootView, id);
      if (etLiveStreamingUrlDelete == null) {
        break missingId;
      }

      id = R.id.et_secret_key;
      EditText etSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (etSecretKey == null) {
        break missingId;
      }

      id = R.id.et_secret_key_delete;
      ImageView etSecretKeyDelete = ViewBindings.findChildViewById(rootView, id);
      if (etSecretKeyDelete == null) {
        break missingId;
      }

      id = R.id.tv_live_streaming_url;
      TextView tvLiveStreamingUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStreamingUrl == null) {
        break missingId;
      }

      id = R.id.tv_secret_key;
      TextView tvSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretKey == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views, so every field of the result
      // refers to a found view.
      return new LayoutManagementStreamingUrlSecretComponentBinding((LinearLayout) rootView,
          etLiveStreamingUrl, etLiveStreamingUrlDelete, etSecretKey, etSecretKeyDelete,
          tvLiveStreamingUrl, tvSecretKey);
    }
    // Builds the message from a fixed prefix plus the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
