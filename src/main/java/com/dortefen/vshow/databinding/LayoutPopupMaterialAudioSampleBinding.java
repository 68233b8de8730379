/*
 * Binds the audio sample popup: a ScrollView root holding a record button, two sample rows each
 * with a play image and a title, and a title and description text. inflate builds the tree and
 * passes it to bind. bind checks all nine children in the order of their parameters and stops at
 * the first one absent. Only when all are present is the ten-argument constructor called, so
 * getRoot and every field point into one inflated tree.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutPopupMaterialAudioSampleBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Typed TextView, so click handling and text go through TextView methods, not a Button type.
   */
  @NonNull
  public final TextView btnStartRecord;

  /**
   * ivPlay1, llSampleAudio1 and tvSampleTitle1 form the first sample row; the fields ending in 2
   * form the second.
   */
  @NonNull
  public final ImageView ivPlay1;

  @NonNull
  public final ImageView ivPlay2;

  @NonNull
  public final LinearLayout llSampleAudio1;

  @NonNull
  public final LinearLayout llSampleAudio2;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSampleTitle1;

  @NonNull
  public final TextView tvSampleTitle2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static LayoutPopupMaterialAudioSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMaterialAudioSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true the root is added at the end of
    // parent's children by addView.
    View root = inflater.inflate(R.layout.layout_popup_material_audio_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMaterialAudioSampleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Lookups run button, play images, rows, then text views; if ll_sample_audio_1 and tv_title
      // were both missing, the message would name R.id.ll_sample_audio_1, because the tv_title
      // lookup is never reached.
      id = R.id.btn_start_record;
      TextView btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.iv_play_1;
      ImageView ivPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.iv_play_2;
      ImageView ivPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.ll_sample_audio_1;
      LinearLayout llSampleAudio1 = ViewBindings.findChildViewById(rootView, id);
      if (llSampleAudio1 == null) {
        break missingId;
      }

      id = R.id.ll_sample_audio_2;
      LinearLayout llSampleAudio2 = ViewBindings.findChildViewById(rootView, id);
      if (llSampleAudio2 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_sample_title_1;
      TextView tvSampleTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sample_title_2;
      TextView tvSampleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ScrollView root.
      return new LayoutPopupMaterialAudioSampleBinding((ScrollView) rootView, btnStartRecord,
          ivPlay1, ivPlay2, llSampleAudio1, llSampleAudio2, tvDescription, tvSampleTitle1,
          tvSampleTitle2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Several parameters share a type, such as the four TextViews and the two ImageViews, so
   * arguments passed in the wrong order still compile and silently swap fields; bind passes them
   * in field declaration order.
   */
  public LayoutPopupMaterialAudioSampleBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnStartRecord, @NonNull ImageView ivPlay1, @NonNull ImageView ivPlay2,
      @NonNull LinearLayout llSampleAudio1, @NonNull LinearLayout llSampleAudio2,
      @NonNull TextView tvDescription, @NonNull TextView tvSampleTitle1,
      @NonNull TextView tvSampleTitle2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStartRecord = btnStartRecord;
    this.ivPlay1 = ivPlay1;
    this.ivPlay2 = ivPlay2;
    this.llSampleAudio1 = llSampleAudio1;
    this.llSampleAudio2 = llSampleAudio2;
    this.tvDescription = tvDescription;
    this.tvSampleTitle1 = tvSampleTitle1;
    this.tvSampleTitle2 = tvSampleTitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
