/*
 * Binds the select audio layout, a LinearLayout root holding an AudioPlayerView, a delete icon,
 * two container layouts (one LinearLayout, one RelativeLayout), a title text and a separate
 * required view. Both inflate overloads end in bind, which looks up the six children in a fixed
 * order and returns a binding only when all are present. Otherwise it throws, naming the first
 * missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.ui.new_ui.child.view.AudioPlayerView;

import resources.R;

public final class LayoutSelectAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AudioPlayerView audioPlayer;

  @NonNull
  public final ImageView deleteAudioIcon;

  @NonNull
  public final LinearLayout selectAudioLayout;

  @NonNull
  public final RelativeLayout playAudioLayout;

  @NonNull
  public final TextView selectVideoTitle;

  @NonNull
  public final View requiredView;

  public LayoutSelectAudioBinding(@NonNull LinearLayout rootView,
      @NonNull AudioPlayerView audioPlay, @NonNull ImageView ivDeleteAudio,
      @NonNull LinearLayout llSelectAudio, @NonNull RelativeLayout rlPlayAudio,
      @NonNull TextView tvSelectVideoTitle, @NonNull View viewRequired) {
    this.rootView = rootView;
    this.audioPlayer = audioPlay;
    this.deleteAudioIcon = ivDeleteAudio;
    this.selectAudioLayout = llSelectAudio;
    this.playAudioLayout = rlPlayAudio;
    this.selectVideoTitle = tvSelectVideoTitle;
    this.requiredView = viewRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to inflation; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAudioBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.audioPlayer;
      // The lookup's generic return is cast at this assignment, so a child with this id that is
      // not an AudioPlayerView throws ClassCastException here rather than breaking out.
      AudioPlayerView audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.delete_audio_icon;
      ImageView deleteAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteAudioIcon == null) {
        break missingId;
      }

      id = R.id.selectAudioLayout;
      LinearLayout selectAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAudioLayout == null) {
        break missingId;
      }

      id = R.id.playAudioLayout;
      RelativeLayout playAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (playAudioLayout == null) {
        break missingId;
      }

      // The title uses the id select_video_title even in this audio layout, the same id
      // LayoutSelectImageBinding looks up; ids are resolved under each root, so the two do not
      // clash.
      id = R.id.select_video_title;
      TextView selectVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoTitle == null) {
        break missingId;
      }

      id = R.id.required_view;
      // required_view is kept as a plain View, so a view of any type under that id is accepted.
      View requiredView = ViewBindings.findChildViewById(rootView, id);
      if (requiredView == null) {
        break missingId;
      }

      return new LayoutSelectAudioBinding((LinearLayout) rootView, audioPlayer, deleteAudioIcon,
          selectAudioLayout, playAudioLayout, selectVideoTitle, requiredView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/required_view when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
