/*
 * Binds a paste component, an EditText for input and a TextView beside it, inside a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind finds the
 * edit field first and then the text view by id, failing on the first one absent.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutManagementPasteParseComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText managementEtPaste;

  @NonNull
  public final TextView managementTvPasteAndParse;

  public LayoutManagementPasteParseComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText managementEtPaste, @NonNull TextView managementTvPasteAndParse) {
    this.rootView = rootView;
    this.managementEtPaste = managementEtPaste;
    this.managementTvPasteAndParse = managementTvPasteAndParse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManagementPasteParseComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManagementPasteParseComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not the parent, because attachToRoot is false here; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.layout_management_paste_parse_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManagementPasteParseComponentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the missing view's id. If the edit field is found but the text view is
    // not, id ends as the paste-and-parse text view id.
    missingId: {
      id = R.id.management_et_paste;
      EditText managementEtPaste = ViewBindings.findChildViewById(rootView, id);
      if (managementEtPaste == null) {
        break missingId;
      }

      id = R.id.management_tv_paste_and_parse;
      TextView managementTvPasteAndParse = ViewBindings.findChildViewById(rootView, id);
      if (managementTvPasteAndParse == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails the cast.
      return new LayoutManagementPasteParseComponentBinding((ConstraintLayout) rootView,
          managementEtPaste, managementTvPasteAndParse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
