/*
 * Wraps the inflated topic-generator screen, whose root is a CoordinatorLayout, and keeps direct
 * references to eight of its child views so callers don't have to look them up again. Callers get
 * an instance from either inflate overload, which inflates the layout and hands it to bind, or by
 * calling bind on a view that is already inflated. bind resolves each required child in a fixed
 * order. It either returns a fully populated instance or throws, naming the first view it could
 * not find. Every field is final, so the references stay tied to the views of one inflation.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortefen.vshow.ui.magic.component.widget.ExpandableTextView;

import resources.R;

public final class ActivityTopicGeneratorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView createTopic;

  @NonNull
  public final TextInputEditText etContentRequire;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout tilContentRequire;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field holds the project's own ExpandableTextView. The view found at this id must be of
   * that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvTopicEasyCopyWriting;

  @NonNull
  public final TextView tvXhsImitateRequire;

  @NonNull
  public static ActivityTopicGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build layout params that suit that
    // container. Attaching is always left to the next step, which the flag controls.
    View root = inflater.inflate(R.layout.activity_topic_generator, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicGeneratorBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById yields null when no view with this id lies under the root. Each null
      // check then jumps out of the labeled block, skipping every later lookup.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.createTopic;
      TextView createTopic = ViewBindings.findChildViewById(rootView, id);
      if (createTopic == null) {
        break missingId;
      }

      id = R.id.etContentRequire;
      TextInputEditText etContentRequire = ViewBindings.findChildViewById(rootView, id);
      if (etContentRequire == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tilContentRequire;
      TextInputLayout tilContentRequire = ViewBindings.findChildViewById(rootView, id);
      if (tilContentRequire == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTopicEasyCopyWriting;
      ExpandableTextView tvTopicEasyCopyWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicEasyCopyWriting == null) {
        break missingId;
      }

      id = R.id.tvXhsImitateRequire;
      TextView tvXhsImitateRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvXhsImitateRequire == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeeded. The cast assumes the layout's
      // root is a CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityTopicGeneratorBinding((CoordinatorLayout) rootView, container, createTopic,
          etContentRequire, scrollView, tilContentRequire, toolbar, tvTopicEasyCopyWriting,
          tvXhsImitateRequire);
    }
    // For example, if the toolbar lookup failed, id still equals R.id.toolbar. getResourceName
    // then gives a name of the form package:id/toolbar, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ActivityTopicGeneratorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView createTopic,
      @NonNull TextInputEditText etContentRequire, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout tilContentRequire, @NonNull Toolbar toolbar,
      @NonNull ExpandableTextView tvTopicEasyCopyWriting, @NonNull TextView tvXhsImitateRequire) {
    this.rootView = rootView;
    this.container = container;
    this.createTopic = createTopic;
    this.etContentRequire = etContentRequire;
    this.scrollView = scrollView;
    this.tilContentRequire = tilContentRequire;
    this.toolbar = toolbar;
    this.tvTopicEasyCopyWriting = tvTopicEasyCopyWriting;
    this.tvXhsImitateRequire = tvXhsImitateRequire;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
