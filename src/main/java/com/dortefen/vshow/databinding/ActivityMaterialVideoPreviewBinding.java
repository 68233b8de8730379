/*
 * Holds typed references to the video preview screen: a coordinator root with a toolbar and title,
 * a Media3 PlayerView, edit and feedback text buttons, and a LinearLayout container. Both inflate
 * overloads end in bind, which checks each ID in a fixed order and stops at the first one missing,
 * throwing NullPointerException with its resource name. When every ID is found, bind builds the
 * binding from the found views.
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

public final class ActivityMaterialVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView productionPreviewBtnEdit;

  @NonNull
  public final TextView productionPreviewBtnFeedback;

  /**
   * A Media3 UI PlayerView; the binding only holds the reference, so attaching and releasing a
   * player is left to the code that uses this binding.
   */
  @NonNull
  public final PlayerView productionPreviewPlayer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the views as passed with no checks; only bind ensures they came from one layout and
   * are non-null.
   */
  public ActivityMaterialVideoPreviewBinding(@NonNull CoordinatorLayout rootView,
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

  @NonNull
  public static ActivityMaterialVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching after inflation keeps root as the
    // layout's own root for bind, and addView throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_material_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialVideoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order: container, edit button, feedback button, player, title, toolbar. The
    // first null leaves its ID in id and jumps past the return.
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

      // All six children exist here; the root is cast, not looked up, because findChildViewById
      // only searches beneath it.
      return new ActivityMaterialVideoPreviewBinding((CoordinatorLayout) rootView, llContainer,
          productionPreviewBtnEdit, productionPreviewBtnFeedback, productionPreviewPlayer, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
