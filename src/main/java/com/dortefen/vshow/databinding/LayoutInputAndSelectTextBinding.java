/*
 * Binds a LinearLayout form row holding an EditText, an inner LinearLayout, a title TextView and a
 * plain View under the view_required id. It looks up the same four ids as LayoutInputTextBinding
 * but inflates layout_input_and_select_text. bind resolves the four children in order and returns
 * only when all are present. Otherwise it throws, naming the first id it could not find.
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

public final class LayoutInputAndSelectTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInputText;

  @NonNull
  public final LinearLayout llInputText;

  @NonNull
  public final TextView tvInputTextTitle;

  /**
   * Typed only as View, so bind accepts any kind of view under view_required, and callers need a
   * cast to use subtype methods.
   */
  @NonNull
  public final View viewRequired;

  @NonNull
  public static LayoutInputAndSelectTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputAndSelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment is a separate addView call.
    View root = inflater.inflate(R.layout.layout_input_and_select_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputAndSelectTextBinding bind(@NonNull View rootView) {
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

      // If the title TextView is absent, the block breaks here and view_required is never
      // searched.
      id = R.id.tvInputText_Title;
      TextView tvInputTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTextTitle == null) {
        break missingId;
      }

      id = R.id.view_required;
      // No subtype is required of this child, so only its absence, not its class, can fail here.
      View viewRequired = ViewBindings.findChildViewById(rootView, id);
      if (viewRequired == null) {
        break missingId;
      }

      // The root cast comes last, so a ClassCastException for a wrong root type only appears after
      // all four lookups pass.
      return new LayoutInputAndSelectTextBinding((LinearLayout) rootView, etInputText, llInputText, 
          tvInputTextTitle, viewRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutInputAndSelectTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputText, @NonNull LinearLayout llInputText,
      @NonNull TextView tvInputTextTitle, @NonNull View viewRequired) {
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
}
