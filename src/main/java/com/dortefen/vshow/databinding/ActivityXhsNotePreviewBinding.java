/*
 * Gives direct access to the views of the activity_xhs_note_preview layout: title and content
 * input fields, the toolbar, notice and hint areas, and three action texts. A tree created by
 * inflate, or supplied by the caller, goes through bind, which resolves nine ids in sequence. A
 * binding is returned only when every lookup succeeds. The first absent id is reported through a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import resources.R;

public final class ActivityXhsNotePreviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView aiNotice;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText etContent;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final LinearLayout flConfirmScriptHint;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvXhsCreate;

  @NonNull
  public final TextView xhsNoteApply;

  @NonNull
  public final TextView xhsNoteRecreate;

  public ActivityXhsNotePreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aiNotice, @NonNull LinearLayout container,
      @NonNull TextInputEditText etContent, @NonNull TextInputEditText etTitle,
      @NonNull LinearLayout flConfirmScriptHint, @NonNull Toolbar toolbar,
      @NonNull TextView tvXhsCreate, @NonNull TextView xhsNoteApply,
      @NonNull TextView xhsNoteRecreate) {
    this.rootView = rootView;
    this.aiNotice = aiNotice;
    this.container = container;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flConfirmScriptHint = flConfirmScriptHint;
    this.toolbar = toolbar;
    this.tvXhsCreate = tvXhsCreate;
    this.xhsNoteApply = xhsNoteApply;
    this.xhsNoteRecreate = xhsNoteRecreate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXhsNotePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhsNotePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is never requested from the
    // inflater, so the view handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_xhs_note_preview, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so callers that pass true must also pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhsNotePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, breaking out of this block leaves it on the id that
    // failed. The later checks are skipped, so one missing view is reported at a time.
    missingId: {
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

      id = R.id.et_content;
      TextInputEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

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

      // This is reached only when all nine views resolved. A layout root that is not a
      // CoordinatorLayout makes the cast throw ClassCastException instead.
      return new ActivityXhsNotePreviewBinding((CoordinatorLayout) rootView, aiNotice, container,
          etContent, etTitle, flConfirmScriptHint, toolbar, tvXhsCreate, xhsNoteApply,
          xhsNoteRecreate);
    }
    // For example, when et_title is absent and the three earlier ids are found, id is
    // R.id.et_title. The thrown message then ends with the resource name id/et_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
