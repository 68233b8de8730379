/*
 * Binds a popup input layout: a LinearLayout root with a submit TextView and an inner LinearLayout
 * container. An inflate overload loads the layout and calls bind. bind finds the submit button and
 * then the container, and returns a binding only when both exist; otherwise it throws with the
 * missing view's resource name.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class LayoutChildProjectInputPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmitForm;

  @NonNull
  public final LinearLayout llChildInputContainer;

  public LayoutChildProjectInputPopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmitForm, @NonNull LinearLayout llChildInputContainer) {
    this.rootView = rootView;
    this.btnSubmitForm = btnSubmitForm;
    this.llChildInputContainer = llChildInputContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildProjectInputPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildProjectInputPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching, so bind receives the layout's own
    // LinearLayout root.
    View root = inflater.inflate(R2.layout.layout_child_project_input_pop, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildProjectInputPopBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The button is searched first. If both views are absent, only btn_submit_form is reported,
    // because the break skips the container lookup.
    missingId: {
      id = R2.id.btn_submit_form;
      TextView btnSubmitForm = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitForm == null) {
        break missingId;
      }

      id = R2.id.ll_child_input_container;
      // The lookup's generic result is cast at this assignment; a view with this id that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout llChildInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChildInputContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new LayoutChildProjectInputPopBinding((LinearLayout) rootView, btnSubmitForm,
          llChildInputContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
