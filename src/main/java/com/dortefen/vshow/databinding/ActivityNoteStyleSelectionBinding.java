/*
 * Gives typed access to the four required views of the activity_note_style_selection layout under
 * a CoordinatorLayout root. inflate builds the view hierarchy and hands it to bind. bind looks
 * each child up by id in the order container, create_topic, rv_topic_preview, toolbar, and returns
 * a binding only when all are found; otherwise it throws with the resource name of the first
 * missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R;

public final class ActivityNoteStyleSelectionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView createTopic;

  @NonNull
  public final RecyclerView rvTopicPreview;

  @NonNull
  public final Toolbar toolbar;

  public ActivityNoteStyleSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView createTopic,
      @NonNull RecyclerView rvTopicPreview, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.container = container;
    this.createTopic = createTopic;
    this.rvTopicPreview = rvTopicPreview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNoteStyleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteStyleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and attachment happens only through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_note_style_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteStyleSelectionBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.create_topic;
      TextView createTopic = ViewBindings.findChildViewById(rootView, id);
      if (createTopic == null) {
        break missingId;
      }

      id = R.id.rv_topic_preview;
      RecyclerView rvTopicPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicPreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast makes a root of any other type fail with ClassCastException even though every
      // child was found.
      return new ActivityNoteStyleSelectionBinding((CoordinatorLayout) rootView, container,
          createTopic, rvTopicPreview, toolbar);
    }
    // If create_topic is missing, id equals R.id.create_topic here and the NullPointerException
    // carries its resource name; rv_topic_preview and toolbar are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
