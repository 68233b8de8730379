/*
 * Binds the activity_xhs_note_publish layout, which has the same title, content, notice and action
 * views as the note-preview layout plus an image list and an image-count hint. The inflate
 * overloads create the tree and delegate to bind. bind finds eleven child views by id, in
 * declaration order. It returns a binding holding all of them or throws with the first id it could
 * not find. getRoot returns the CoordinatorLayout the tree hangs from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import resources.R;

public final class ActivityXhsNotePublishBinding implements ViewBinding {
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
  public final RecyclerView rvImages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvImageCountHint;

  @NonNull
  public final TextView tvXhsCreate;

  @NonNull
  public final TextView xhsNoteApply;

  @NonNull
  public final TextView xhsNoteRecreate;

  public ActivityXhsNotePublishBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aiNotice, @NonNull LinearLayout container,
      @NonNull TextInputEditText etContent, @NonNull TextInputEditText etTitle,
      @NonNull LinearLayout flConfirmScriptHint, @NonNull RecyclerView rvImages,
      @NonNull Toolbar toolbar, @NonNull TextView tvImageCountHint, @NonNull TextView tvXhsCreate,
      @NonNull TextView xhsNoteApply, @NonNull TextView xhsNoteRecreate) {
    this.rootView = rootView;
    this.aiNotice = aiNotice;
    this.container = container;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flConfirmScriptHint = flConfirmScriptHint;
    this.rvImages = rvImages;
    this.toolbar = toolbar;
    this.tvImageCountHint = tvImageCountHint;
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
  public static ActivityXhsNotePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhsNotePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the result is the layout root rather
    // than the parent. The parent's layout params are still applied to that root.
    View root = inflater.inflate(R.layout.activity_xhs_note_publish, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhsNotePublishBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always trails the current lookup, so a break carries the id that came back
    // null out of the block. Any ids after it are not checked.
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

      id = R.id.rv_images;
      // The RecyclerView is only located here. The binding sets no adapter or layout manager, so
      // the caller must supply both before the list shows anything.
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_image_count_hint;
      TextView tvImageCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCountHint == null) {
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

      // This point is reached only when all eleven lookups returned views. The root must itself be
      // a CoordinatorLayout, otherwise this cast throws.
      return new ActivityXhsNotePublishBinding((CoordinatorLayout) rootView, aiNotice, container,
          etContent, etTitle, flConfirmScriptHint, rvImages, toolbar, tvImageCountHint, tvXhsCreate,
          xhsNoteApply, xhsNoteRecreate);
    }
    // Trace: if rv_images is missing while the five ids before it resolve, id is R.id.rv_images
    // here. getResourceName gives a name ending in id/rv_images, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
