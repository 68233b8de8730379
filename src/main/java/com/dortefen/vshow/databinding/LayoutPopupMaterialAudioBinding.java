/*
 * Binds the audio material popup, a LinearLayout whose only required child is the rvAudio list.
 * inflate builds the tree and calls bind. bind finds the list and throws NullPointerException
 * naming R.id.rv_audio if it is absent; otherwise the constructor stores both views.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutPopupMaterialAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nothing in this class sets an adapter or layout manager on this list; bind only locates it.
   */
  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public static LayoutPopupMaterialAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMaterialAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_material_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMaterialAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // With a single lookup, the failure message can only ever name R.id.rv_audio.
      id = R.id.rv_audio;
      RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvAudio == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPopupMaterialAudioBinding((LinearLayout) rootView, rvAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutPopupMaterialAudioBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAudio) {
    this.rootView = rootView;
    this.rvAudio = rvAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
