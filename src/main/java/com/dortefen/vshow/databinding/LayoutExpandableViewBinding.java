/*
 * Binds an expandable layout made of a LinearLayout root holding a title FrameLayout and a content
 * FrameLayout. inflate loads R2.layout.layout_expandable_view and bind finds both frames by id.
 * Both must exist: bind throws naming the first missing id, so a bound instance has neither field
 * null.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class LayoutExpandableViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id flContent.
   */
  @NonNull
  public final FrameLayout content;

  /**
   * Filled from the view with id flTitle.
   */
  @NonNull
  public final FrameLayout title;

  /**
   * Content comes before title here and in bind. Both are FrameLayouts, so swapping the arguments
   * would compile and put the title frame into content.
   */
  public LayoutExpandableViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flTitle) {
    this.rootView = rootView;
    this.content = flContent;
    this.title = flTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below so bind receives the root. attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R2.layout.layout_expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandableViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R2.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R2.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the layout's top view is a LinearLayout.
      return new LayoutExpandableViewBinding((LinearLayout) rootView, flContent, flTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
