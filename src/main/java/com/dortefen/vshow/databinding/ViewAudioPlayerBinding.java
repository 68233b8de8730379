/*
 * Binds the audio player layout, a LinearLayout with a play button image and a SeekBar, into an
 * object exposing both as final fields. The inflate overloads inflate the layout without attaching
 * it and pass the root to bind. bind resolves play_button and then seek_bar and either returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class ViewAudioPlayerBinding implements ViewBinding {
  /**
   * Root of the player layout, also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar seekBar;

  public ViewAudioPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView playButton,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below rather than by the inflater. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R2.layout.view_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R2.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R2.id.seek_bar;
      // Checked only after play_button was found. If play_button is missing, this id is never
      // looked up or reported.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout for the cast to succeed.
      return new ViewAudioPlayerBinding((LinearLayout) rootView, playButton, seekBar);
    }
    // Names the id that was last tried, which is the one whose lookup failed, in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
