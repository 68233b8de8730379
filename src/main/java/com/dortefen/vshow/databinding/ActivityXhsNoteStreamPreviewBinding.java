/*
 * Wraps the views of the note stream preview layout so callers get typed references instead of
 * looking each one up themselves. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up eleven child views by id in a fixed order. Only when every one is found does it
 * build the binding around the CoordinatorLayout root; the first absent view stops the search and
 * raises an exception naming its id. The resulting fields are final and are set once, in the
 * constructor.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import res.R;

public final class ActivityXhsNoteStreamPreviewBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts whatever root it is given to
   * this type, so a root of another class fails with a ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView aiNotice;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar contentLoadingProgressBar;

  @NonNull
  public final TextInputEditText etContent;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final LinearLayout flConfirmScriptHint;

  @NonNull
  public final ProgressBar titleLoadingProgressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvXhsCreate;

  @NonNull
  public final TextView xhsNoteApply;

  @NonNull
  public final TextView xhsNoteRecreate;

  public ActivityXhsNoteStreamPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aiNotice, @NonNull LinearLayout container,
      @NonNull ProgressBar contentLoadingProgressBar, @NonNull TextInputEditText etContent,
      @NonNull TextInputEditText etTitle, @NonNull LinearLayout flConfirmScriptHint,
      @NonNull ProgressBar titleLoadingProgressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvXhsCreate, @NonNull TextView xhsNoteApply,
      @NonNull TextView xhsNoteRecreate) {
    this.rootView = rootView;
    this.aiNotice = aiNotice;
    this.container = container;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flConfirmScriptHint = flConfirmScriptHint;
    this.titleLoadingProgressBar = titleLoadingProgressBar;
    this.toolbar = toolbar;
    this.tvXhsCreate = tvXhsCreate;
    this.xhsNoteApply = xhsNoteApply;
    this.xhsNoteRecreate = xhsNoteRecreate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root passed to the constructor, already typed as CoordinatorLayout so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityXhsNoteStreamPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container;
    // placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhsNoteStreamPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params for
    // the root from parent, while the add is left to the next step. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_xhs_note_stream_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhsNoteStreamPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one in this
      // sequence is reported.
      id = R.id.ai_notice;
      TextView aiNotice = ViewBindings.findChildViewById(rootView, id);
      if (aiNotice == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_loading_progress_bar;
      ProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextInputEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // If et_title is absent, the checks for ai_notice through et_content pass and this lookup
      // yields null. Control then breaks out with id still set to R.id.et_title, and the exception
      // text ends with that id's resource name.
      id = R.id.et_title;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_confirm_script_hint;
      LinearLayout flConfirmScriptHint = ViewBindings.findChildViewById(rootView, id);
      if (flConfirmScriptHint == null) {
        break missingId;
      }

      id = R.id.title_loading_progress_bar;
      ProgressBar titleLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (titleLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_xhs_create;
      TextView tvXhsCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvXhsCreate == null) {
        break missingId;
      }

      id = R.id.xhs_note_apply;
      TextView xhsNoteApply = ViewBindings.findChildViewById(rootView, id);
      if (xhsNoteApply == null) {
        break missingId;
      }

      id = R.id.xhs_note_recreate;
      TextView xhsNoteRecreate = ViewBindings.findChildViewById(rootView, id);
      if (xhsNoteRecreate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout's root element
      // is a CoordinatorLayout.
      return new ActivityXhsNoteStreamPreviewBinding((CoordinatorLayout) rootView, aiNotice,
          container, contentLoadingProgressBar, etContent, etTitle, flConfirmScriptHint,
          titleLoadingProgressBar, toolbar, tvXhsCreate, xhsNoteApply, xhsNoteRecreate);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
