/*
 * Binds the audio-recorder layout, a LinearLayout root holding an AudioRecorderView, a title
 * TextView and a view with id view_required. Either inflate overload loads the layout and calls
 * bind. bind looks the three children up in a fixed order and throws, naming the first one
 * missing, before any binding is built.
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

import com.dortefen.vshow.ui.new_ui.recorder_audio.AudioRecorderView;

import app.resources3.R2;

public final class LayoutAudioRecorderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AudioRecorderView audioRecorderView;

  @NonNull
  public final TextView tvAudioRecordTitle;

  @NonNull
  public final View viewRequired;

  public LayoutAudioRecorderBinding(@NonNull LinearLayout rootView,
      @NonNull AudioRecorderView audioRecorderView, @NonNull TextView tvAudioRecordTitle,
      @NonNull View viewRequired) {
    this.rootView = rootView;
    this.audioRecorderView = audioRecorderView;
    this.tvAudioRecordTitle = tvAudioRecordTitle;
    this.viewRequired = viewRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is done by hand below, so bind always sees
    // the LinearLayout root.
    View root = inflater.inflate(R2.layout.layout_audio_recorder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioRecorderBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A break exits this labeled block with id still set to the failed lookup. If
    // audio_recorder_view is found but tv_audio_record_title is not, the exception names the
    // title, and view_required is never searched.
    missingId: {
      id = R2.id.audio_recorder_view;
      // The generic lookup is cast at this assignment, so a view with this id that is not an
      // AudioRecorderView throws ClassCastException.
      AudioRecorderView audioRecorderView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecorderView == null) {
        break missingId;
      }

      id = R2.id.tv_audio_record_title;
      TextView tvAudioRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordTitle == null) {
        break missingId;
      }

      id = R2.id.view_required;
      View viewRequired = ViewBindings.findChildViewById(rootView, id);
      if (viewRequired == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutAudioRecorderBinding((LinearLayout) rootView, audioRecorderView,
          tvAudioRecordTitle, viewRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
