/*
 * Binds the audio recorder layout, a RelativeLayout with fourteen child views, into one object
 * with a final field per child. The children are buttons, three LinearLayout groups (idle, preview
 * and recording), two progress widgets and four time or hint texts. Both inflate overloads inflate
 * detached and hand the root to bind. bind checks the ids one after another, in the order the
 * fields are declared, and builds the instance only if all are found. The first missing id aborts
 * binding with a NullPointerException carrying its resource name.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources3.R2;

public final class ViewAudioRecorderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names do not always mirror ids. This one comes from btn_cancel; previewPlayButton comes
   * from btn_play and progressIndicator from progress_bar.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView endButton;

  /**
   * The ImageView under btn_play. It is distinct from recordButton, which is under btn_record.
   */
  @NonNull
  public final ImageView previewPlayButton;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final TextView retryButton;

  /**
   * One of three LinearLayout groups, from layout_idle. The other two are previewLayout from
   * layout_preview and recordingLayout from layout_recording.
   */
  @NonNull
  public final LinearLayout idleLayout;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final LinearLayout recordingLayout;

  /**
   * A Material CircularProgressIndicator, not a plain ProgressBar. The view under progress_bar
   * must be that class or a subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Plain ProgressBar found under progress_preview. It is a separate widget from
   * progressIndicator.
   */
  @NonNull
  public final ProgressBar previewProgressBar;

  /**
   * Texts from tv_current_play_time and tv_max_time. The binding only holds them and sets no
   * content.
   */
  @NonNull
  public final TextView currentPlayTimeText;

  @NonNull
  public final TextView maxTimeText;

  @NonNull
  public final TextView recordHintText;

  @NonNull
  public final TextView recordTimeText;

  /**
   * The constructor stores all fifteen references as given and does no null checks of its own. It
   * relies on bind or another caller to supply non-null views.
   */
  public ViewAudioRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView endButton,
      @NonNull ImageView previewPlayButton, @NonNull ImageView recordButton,
      @NonNull TextView retryButton, @NonNull LinearLayout idleLayout,
      @NonNull LinearLayout previewLayout, @NonNull LinearLayout recordingLayout,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ProgressBar previewProgressBar, @NonNull TextView currentPlayTimeText,
      @NonNull TextView maxTimeText, @NonNull TextView recordHintText,
      @NonNull TextView recordTimeText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.endButton = endButton;
    this.previewPlayButton = previewPlayButton;
    this.recordButton = recordButton;
    this.retryButton = retryButton;
    this.idleLayout = idleLayout;
    this.previewLayout = previewLayout;
    this.recordingLayout = recordingLayout;
    this.progressIndicator = progressIndicator;
    this.previewProgressBar = previewProgressBar;
    this.currentPlayTimeText = currentPlayTimeText;
    this.maxTimeText = maxTimeText;
    this.recordHintText = recordHintText;
    this.recordTimeText = recordTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. Any attaching is done by addView, so attachToParent
    // true with a null parent fails on that call.
    View root = inflater.inflate(R2.layout.view_audio_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The fourteen lookups run in a fixed order. If btn_end and tv_record_time are both absent,
      // the message names btn_end because it comes first.
      id = R2.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R2.id.btn_end;
      TextView endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      // Id and field name differ here. A rename in the layout has to be matched in this id, not in
      // the field name.
      id = R2.id.btn_play;
      ImageView previewPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayButton == null) {
        break missingId;
      }

      id = R2.id.btn_record;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R2.id.btn_retry;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R2.id.layout_idle;
      LinearLayout idleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idleLayout == null) {
        break missingId;
      }

      id = R2.id.layout_preview;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R2.id.layout_recording;
      LinearLayout recordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayout == null) {
        break missingId;
      }

      id = R2.id.progress_bar;
      // Unchecked generic lookup. A progress_bar view of a different class throws
      // ClassCastException on this assignment rather than reaching the missing-id report.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R2.id.progress_preview;
      ProgressBar previewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (previewProgressBar == null) {
        break missingId;
      }

      id = R2.id.tv_current_play_time;
      TextView currentPlayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayTimeText == null) {
        break missingId;
      }

      id = R2.id.tv_max_time;
      TextView maxTimeText = ViewBindings.findChildViewById(rootView, id);
      if (maxTimeText == null) {
        break missingId;
      }

      id = R2.id.tv_record_hint;
      TextView recordHintText = ViewBindings.findChildViewById(rootView, id);
      if (recordHintText == null) {
        break missingId;
      }

      id = R2.id.tv_record_time;
      // Last required view. Reaching the constructor below means every earlier lookup returned
      // non-null.
      TextView recordTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. Any other root class throws
      // ClassCastException after all children were found.
      return new ViewAudioRecorderBinding((RelativeLayout) rootView, cancelButton, endButton,
          previewPlayButton, recordButton, retryButton, idleLayout, previewLayout, recordingLayout,
          progressIndicator, previewProgressBar, currentPlayTimeText, maxTimeText, recordHintText,
          recordTimeText);
    }
    // id holds the id of the lookup that returned null. getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
