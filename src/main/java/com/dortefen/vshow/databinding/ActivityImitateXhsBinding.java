/*
 * Binds the activity_imitate_xhs layout to typed fields: a scroll area, text inputs with their
 * wrapping layouts, a link input, a progress bar, a toolbar and several labels. inflate builds the
 * view tree and always ends in bind. bind resolves fourteen child views in a fixed order and
 * constructs the object only once all are present. If one is absent, it throws a
 * NullPointerException carrying that view's resource name, so a layout edit that drops or renames
 * an ID fails at bind time, not later when a field is used.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import app.resources3.R2;

/**
 * All fields are final and assigned once in the constructor. Through bind none of them can be
 * null.
 */
public final class ActivityImitateXhsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView createNoteText;

  @NonNull
  public final TextInputEditText contentInput;

  @NonNull
  public final TextInputEditText contentRequireInput;

  @NonNull
  public final EditText noteLinkInput;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout contentInputLayout;

  @NonNull
  public final TextInputLayout contentRequireInputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ExpandableTextView copyWritingText;

  @NonNull
  public final TextView pickUpText;

  @NonNull
  public final TextView imitateRequireText;

  @NonNull
  public final TextView noteLinkText;

  /**
   * The constructor does no validation: it copies each argument into the field of the same role.
   * Argument order must match bind's call, since several neighbouring parameters share a type.
   */
  public ActivityImitateXhsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView createNoteText,
      @NonNull TextInputEditText contentInput, @NonNull TextInputEditText contentRequireInput,
      @NonNull EditText noteLinkInput, @NonNull ProgressBar loadingBar,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout contentInputLayout,
      @NonNull TextInputLayout contentRequireInputLayout, @NonNull Toolbar toolbar,
      @NonNull ExpandableTextView copyWritingText, @NonNull TextView pickUpText,
      @NonNull TextView imitateRequireText, @NonNull TextView noteLinkText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.createNoteText = createNoteText;
    this.contentInput = contentInput;
    this.contentRequireInput = contentRequireInput;
    this.noteLinkInput = noteLinkInput;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.contentInputLayout = contentInputLayout;
    this.contentRequireInputLayout = contentRequireInputLayout;
    this.toolbar = toolbar;
    this.copyWritingText = copyWritingText;
    this.pickUpText = pickUpText;
    this.imitateRequireText = imitateRequireText;
    this.noteLinkText = noteLinkText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityImitateXhsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImitateXhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done by hand below so that the returned
    // root is the inflated view and not the parent.
    View root = inflater.inflate(R2.layout.activity_imitate_xhs, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImitateXhsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R2.id.container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R2.id.create_note;
      TextView createNoteText = ViewBindings.findChildViewById(rootView, id);
      if (createNoteText == null) {
        break missingId;
      }

      // The TextInputEditText children and their TextInputLayout wrappers under til_content and
      // til_content_require are separate views, each looked up and required on its own.
      id = R2.id.et_content;
      TextInputEditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R2.id.et_content_require;
      TextInputEditText contentRequireInput = ViewBindings.findChildViewById(rootView, id);
      if (contentRequireInput == null) {
        break missingId;
      }

      id = R2.id.et_xhs_note_link;
      EditText noteLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (noteLinkInput == null) {
        break missingId;
      }

      id = R2.id.loading_progress_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R2.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R2.id.til_content;
      TextInputLayout contentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentInputLayout == null) {
        break missingId;
      }

      id = R2.id.til_content_require;
      TextInputLayout contentRequireInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentRequireInputLayout == null) {
        break missingId;
      }

      // The toolbar ID is also used by other layouts; the lookup only searches below this
      // rootView, so it resolves within this tree.
      id = R2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The lookup is typed as ExpandableTextView, so the view under this ID is expected to be
      // that class.
      id = R2.id.tv_imitate_xhs_easy_copy_writing;
      ExpandableTextView copyWritingText = ViewBindings.findChildViewById(rootView, id);
      if (copyWritingText == null) {
        break missingId;
      }

      id = R2.id.tv_pick_up;
      TextView pickUpText = ViewBindings.findChildViewById(rootView, id);
      if (pickUpText == null) {
        break missingId;
      }

      id = R2.id.tv_xhs_imitate_require;
      TextView imitateRequireText = ViewBindings.findChildViewById(rootView, id);
      if (imitateRequireText == null) {
        break missingId;
      }

      id = R2.id.tv_xhs_note_link;
      TextView noteLinkText = ViewBindings.findChildViewById(rootView, id);
      if (noteLinkText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException even after
      // every child was found.
      return new ActivityImitateXhsBinding((CoordinatorLayout) rootView, contentContainer,
          createNoteText, contentInput, contentRequireInput, noteLinkInput, loadingBar, scrollView,
          contentInputLayout, contentRequireInputLayout, toolbar, copyWritingText, pickUpText,
          imitateRequireText, noteLinkText);
    }
    // Runs only after a break. For example, if every lookup succeeds up to tv_pick_up and that one
    // is absent, id still holds tv_pick_up and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
