/*
 * Binds a LinearLayout input row: an EditText, an inner LinearLayout, a title TextView and a
 * view_required View. These are the same ids that LayoutInputAndSelectTextBinding reads from its
 * own layout. Both inflate overloads end in bind, which looks the children up in order and either
 * returns a full binding or throws with the first missing id's name.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutInputTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInputText;

  @NonNull
  public final LinearLayout llInputText;

  @NonNull
  public final TextView tvInputTextTitle;

  @NonNull
  public final View viewRequired;

  public LayoutInputTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputText,
      @NonNull LinearLayout llInputText, @NonNull TextView tvInputTextTitle,
      @NonNull View viewRequired) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.llInputText = llInputText;
    this.tvInputTextTitle = tvInputTextTitle;
    this.viewRequired = viewRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters for the root, so the layout file's
    // root sizes do not apply until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input_text, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputTextBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.et_input_text;
      EditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.ll_input_text;
      LinearLayout llInputText = ViewBindings.findChildViewById(rootView, id);
      if (llInputText == null) {
        break missingId;
      }

      // Example: with et_input_text and ll_input_text present but tvInputText_Title absent, the
      // message names tvInputText_Title, and view_required is never looked up.
      id = R.id.tvInputText_Title;
      TextView tvInputTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTextTitle == null) {
        break missingId;
      }

      id = R.id.view_required;
      View viewRequired = ViewBindings.findChildViewById(rootView, id);
      if (viewRequired == null) {
        break missingId;
      }

      return new LayoutInputTextBinding((LinearLayout) rootView, etInputText, llInputText,
          tvInputTextTitle, viewRequired);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name in the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
