/*
 * Binds the four text views of one live-streaming list item (datetime, duration, platform and
 * status) under a ConstraintLayout root. inflate builds the view tree and hands it to bind, and
 * bind can also be called alone on a tree inflated elsewhere. Lookups run in a fixed order and
 * stop at the first missing id, which is then reported in a NullPointerException.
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

import resources.R;

public final class LayoutLiveStreamingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView liveStreamingItemDatetime;

  @NonNull
  public final TextView liveStreamingItemDuration;

  @NonNull
  public final TextView liveStreamingItemPlatform;

  @NonNull
  public final TextView liveStreamingItemStatus;

  public LayoutLiveStreamingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveStreamingItemDatetime, @NonNull TextView liveStreamingItemDuration,
      @NonNull TextView liveStreamingItemPlatform, @NonNull TextView liveStreamingItemStatus) {
    this.rootView = rootView;
    this.liveStreamingItemDatetime = liveStreamingItemDatetime;
    this.liveStreamingItemDuration = liveStreamingItemDuration;
    this.liveStreamingItemPlatform = liveStreamingItemPlatform;
    this.liveStreamingItemStatus = liveStreamingItemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveStreamingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveStreamingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater size the root from the
    // parent's params, yet still return the root itself.
    View root = inflater.inflate(R.layout.layout_live_streaming_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveStreamingItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any null lookup breaks out with id still holding
    // that view's id. For example, a missing status view leaves id at the status id for the error
    // below.
    missingId: {
      id = R.id.liveStreamingItemDatetime;
      TextView liveStreamingItemDatetime = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingItemDatetime == null) {
        break missingId;
      }

      id = R.id.liveStreamingItemDuration;
      TextView liveStreamingItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingItemDuration == null) {
        break missingId;
      }

      id = R.id.liveStreamingItemPlatform;
      TextView liveStreamingItemPlatform = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingItemPlatform == null) {
        break missingId;
      }

      id = R.id.liveStreamingItemStatus;
      TextView liveStreamingItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamingItemStatus == null) {
        break missingId;
      }

      return new LayoutLiveStreamingItemBinding((ConstraintLayout) rootView,
          liveStreamingItemDatetime, liveStreamingItemDuration, liveStreamingItemPlatform,
          liveStreamingItemStatus);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
