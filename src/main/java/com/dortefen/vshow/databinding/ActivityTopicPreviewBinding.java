/*
 * Binds the topic-preview screen, whose root is a CoordinatorLayout, to six of its child views,
 * including a RecyclerView and a toolbar. Both inflate overloads end in bind. bind looks the
 * children up one after another and returns an instance only when each one exists. Otherwise it
 * throws with the resource name of the first missing id.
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

import resources.R;

public final class ActivityTopicPreviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView aiNotice;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView createTopic;

  @NonNull
  public final RecyclerView rvTopicPreview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public static ActivityTopicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. The parent only supplies suitable layout params,
    // and attaching happens below only when the flag asks for it.
    View root = inflater.inflate(R.layout.activity_topic_preview, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so the value left after a break names the view whose
    // check failed. The lookups run from aiNotice to tvChange and stop at the first absent one.
    missingId: {
      id = R.id.aiNotice;
      TextView aiNotice = ViewBindings.findChildViewById(rootView, id);
      if (aiNotice == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.createTopic;
      TextView createTopic = ViewBindings.findChildViewById(rootView, id);
      if (createTopic == null) {
        break missingId;
      }

      id = R.id.rvTopicPreview;
      RecyclerView rvTopicPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicPreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new ActivityTopicPreviewBinding((CoordinatorLayout) rootView, aiNotice, container,
          createTopic, rvTopicPreview, toolbar, tvChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only aiNotice were absent, id would still be R.id.aiNotice and the message would end with
    // a name of the form package:id/aiNotice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ActivityTopicPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aiNotice, @NonNull FrameLayout container, @NonNull TextView createTopic,
      @NonNull RecyclerView rvTopicPreview, @NonNull Toolbar toolbar, @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.aiNotice = aiNotice;
    this.container = container;
    this.createTopic = createTopic;
    this.rvTopicPreview = rvTopicPreview;
    this.toolbar = toolbar;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
