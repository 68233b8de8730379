/*
 * Binds a layout whose LinearLayout root contains three GradientTextView children, giving callers
 * typed fields for them. inflate builds the tree and calls bind. bind checks tv_normal,
 * tv_selected and tv_toggle in that order and stops at the first absent one, throwing an exception
 * that names its id. Each lookup result is assigned to a GradientTextView variable, so a view of
 * another class under one of these ids fails with a ClassCastException at that assignment.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.ui.new_ui.widget.GradientTextView;

import res.R;

public final class ExampleGradientTextviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three fields are filled once by the constructor and are final, so they are never
   * reassigned.
   */
  @NonNull
  public final GradientTextView tvNormal;

  @NonNull
  public final GradientTextView tvSelected;

  @NonNull
  public final GradientTextView tvToggle;

  public ExampleGradientTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull GradientTextView tvNormal, @NonNull GradientTextView tvSelected,
      @NonNull GradientTextView tvToggle) {
    this.rootView = rootView;
    this.tvNormal = tvNormal;
    this.tvSelected = tvSelected;
    this.tvToggle = tvToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExampleGradientTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExampleGradientTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach set to false uses parent only for layout params; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.example_gradient_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExampleGradientTextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_normal;
      GradientTextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      GradientTextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // If only tv_toggle is missing, the first two checks pass, this lookup yields null, and the
      // message names tv_toggle.
      id = R.id.tv_toggle;
      GradientTextView tvToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvToggle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ExampleGradientTextviewBinding((LinearLayout) rootView, tvNormal, tvSelected,
          tvToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
