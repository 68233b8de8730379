/*
 * Binds the recording popup layout, a ConstraintLayout containing an AudioRecorderView, a
 * reference-text container, and cancel, confirm, tips, hint and reference texts, into one object
 * with a final field per view. The inflate overloads build the tree and pass its root to bind.
 * bind resolves the seven children by id in a fixed order and constructs the binding only when
 * every one is present. Otherwise it throws a NullPointerException naming the first id that came
 * back null.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.ui.new_ui.recorder_audio.AudioRecorderView;

import app.resources3.R2;

public final class PopRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Custom recorder view from the ui package. It is found by id like the stock widgets, so the
   * layout must declare this exact class or a subclass.
   */
  @NonNull
  public final AudioRecorderView audioRecorderView;

  /**
   * LinearLayout found under ll_reference_text_container. It is separate from the referenceText
   * and referenceHintText fields, which are looked up on their own ids.
   */
  @NonNull
  public final LinearLayout referenceTextContainer;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView recordingTipsText;

  @NonNull
  public final TextView referenceHintText;

  @NonNull
  public final TextView referenceText;

  /**
   * The constructor does no checks. It expects every argument to be non-null, as bind guarantees,
   * and simply stores them.
   */
  public PopRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioRecorderView audioRecorderView,
      @NonNull LinearLayout referenceTextContainer, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView recordingTipsText,
      @NonNull TextView referenceHintText, @NonNull TextView referenceText) {
    this.rootView = rootView;
    this.audioRecorderView = audioRecorderView;
    this.referenceTextContainer = referenceTextContainer;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.recordingTipsText = recordingTipsText;
    this.referenceHintText = referenceHintText;
    this.referenceText = referenceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true the root is added afterwards
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R2.layout.pop_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R2.id.audio_recorder_view;
      // This is an unchecked generic lookup. A view under this id that is not an AudioRecorderView
      // throws ClassCastException here instead of being reported as missing.
      AudioRecorderView audioRecorderView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecorderView == null) {
        break missingId;
      }

      // Lookup order matters for diagnostics. If both audio_recorder_view and tv_confirm are
      // absent, the message names audio_recorder_view because it is checked first.
      id = R2.id.ll_reference_text_container;
      LinearLayout referenceTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (referenceTextContainer == null) {
        break missingId;
      }

      id = R2.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R2.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R2.id.tv_recording_tips;
      TextView recordingTipsText = ViewBindings.findChildViewById(rootView, id);
      if (recordingTipsText == null) {
        break missingId;
      }

      id = R2.id.tv_reference_hint;
      TextView referenceHintText = ViewBindings.findChildViewById(rootView, id);
      if (referenceHintText == null) {
        break missingId;
      }

      id = R2.id.tv_reference_text;
      // Last of the seven lookups. A layout lacking only tv_reference_text gets through six
      // lookups before failing here.
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      // The popup root must be a ConstraintLayout for this cast.
      return new PopRecordBinding((ConstraintLayout) rootView, audioRecorderView,
          referenceTextContainer, cancelText, confirmText, recordingTipsText, referenceHintText,
          referenceText);
    }
    // id still holds the id whose lookup returned null, and getResourceName gives it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
