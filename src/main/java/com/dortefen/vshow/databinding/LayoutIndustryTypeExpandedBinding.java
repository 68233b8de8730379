/*
 * Binds an expanded panel: a LinearLayout root with a FrameLayout, a TagFlowLayout, a Material
 * text input and its TextInputLayout wrapper, and a RecyclerView. Each inflate overload ends in
 * bind, which resolves the five children in a fixed order. It stops at the first absent child and
 * throws with that child's resource name. A binding returned by bind therefore carries all five
 * views as final public fields.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import resources.R;

public final class LayoutIndustryTypeExpandedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout addMore;

  @NonNull
  public final TagFlowLayout chipGroup;

  @NonNull
  public final TextInputEditText etContent;

  @NonNull
  public final RecyclerView industryTypeRecyclerView;

  @NonNull
  public final TextInputLayout tilContentCreate;

  @NonNull
  public static LayoutIndustryTypeExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndustryTypeExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout parameters come from parent.
    // Attaching, if asked for, happens only after inflation.
    View root = inflater.inflate(R.layout.layout_industry_type_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndustryTypeExpandedBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.addMore;
      FrameLayout addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      // Order matters only for errors. If chipGroup and etContent are both absent, the block
      // breaks here and the message names chipGroup, so etContent is never searched.
      id = R.id.chipGroup;
      TagFlowLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.etContent;
      // etContent and tilContentCreate are resolved as two separate children by their own ids.
      // Neither is found through the other.
      TextInputEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.industry_type_recycler_view;
      RecyclerView industryTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (industryTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tilContentCreate;
      TextInputLayout tilContentCreate = ViewBindings.findChildViewById(rootView, id);
      if (tilContentCreate == null) {
        break missingId;
      }

      // Only now is the root cast, so a root that is not a LinearLayout throws ClassCastException
      // after all five lookups succeed.
      return new LayoutIndustryTypeExpandedBinding((LinearLayout) rootView, addMore, chipGroup,
          etContent, industryTypeRecyclerView, tilContentCreate);
    }
    // Reusing the label's name for this String local is legal because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutIndustryTypeExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addMore, @NonNull TagFlowLayout chipGroup,
      @NonNull TextInputEditText etContent, @NonNull RecyclerView industryTypeRecyclerView,
      @NonNull TextInputLayout tilContentCreate) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.chipGroup = chipGroup;
    this.etContent = etContent;
    this.industryTypeRecyclerView = industryTypeRecyclerView;
    this.tilContentCreate = tilContentCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
