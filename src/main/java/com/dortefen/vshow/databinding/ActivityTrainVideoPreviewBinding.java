/*
 * Binds the train-video preview screen, whose root is a CoordinatorLayout, to a media3 PlayerView,
 * a title, two text buttons, a LinearLayout container and a toolbar. The inflate overloads inflate
 * the layout and pass the root to bind. bind finds each child in a fixed order and builds an
 * instance only when all six exist. Otherwise it throws with the resource name of the first
 * missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ActivityTrainVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView productionPreviewBtnEdit;

  @NonNull
  public final TextView productionPreviewBtnFeedback;

  /**
   * This is a media3 PlayerView. The binding only stores the reference and attaches no player to
   * it.
   */
  @NonNull
  public final PlayerView productionPreviewPlayer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static ActivityTrainVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The flag decides whether the root is added to it
    // afterwards, and a null parent with the flag set would fail there.
    View root = inflater.inflate(R.layout.activity_train_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor call and lands on the throw below, with id holding the value
    // of the lookup that failed.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.production_preview_btn_edit;
      TextView productionPreviewBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (productionPreviewBtnEdit == null) {
        break missingId;
      }

      id = R.id.production_preview_btn_feedback;
      TextView productionPreviewBtnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (productionPreviewBtnFeedback == null) {
        break missingId;
      }

      // The player view must be found at this id and be a PlayerView, or the assignment throws
      // ClassCastException.
      id = R.id.production_preview_player;
      PlayerView productionPreviewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (productionPreviewPlayer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all six children were found. The cast needs the root to be
      // a CoordinatorLayout.
      return new ActivityTrainVideoPreviewBinding((CoordinatorLayout) rootView, llContainer,
          productionPreviewBtnEdit, productionPreviewBtnFeedback, productionPreviewPlayer, title,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if production_preview_player were absent, id would remain
    // R.id.production_preview_player and the message would end with that entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ActivityTrainVideoPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView productionPreviewBtnEdit,
      @NonNull TextView productionPreviewBtnFeedback, @NonNull PlayerView productionPreviewPlayer,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.productionPreviewBtnEdit = productionPreviewBtnEdit;
    this.productionPreviewBtnFeedback = productionPreviewBtnFeedback;
    this.productionPreviewPlayer = productionPreviewPlayer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
