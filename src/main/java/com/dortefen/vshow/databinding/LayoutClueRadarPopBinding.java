/*
 * Binds the clue-radar pop layout. The inflate methods inflate R2.layout.layout_clue_radar_pop and
 * hand its root to bind, which finds the one TextView and returns it together with the
 * ConstraintLayout root.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class LayoutClueRadarPopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the id textView, not popText, so search the layout for that id when changing this
   * view.
   */
  @NonNull
  public final TextView popText;

  public LayoutClueRadarPopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView popText) {
    this.rootView = rootView;
    this.popText = popText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClueRadarPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClueRadarPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. addView below attaches the root so that bind receives the root
    // itself, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R2.layout.layout_clue_radar_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClueRadarPopBinding bind(@NonNull View rootView) {
    int id = R2.id.textView;
    TextView popText = ViewBindings.findChildViewById(rootView, id);
    if (popText == null) {
      // Converts the numeric id into its resource name so the message says which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutClueRadarPopBinding((ConstraintLayout) rootView, popText);
  }
}
