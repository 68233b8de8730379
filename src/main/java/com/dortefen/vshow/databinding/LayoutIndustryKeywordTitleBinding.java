/*
 * Finds and holds the three children of a ConstraintLayout title row: an arrow ImageView and two
 * TextViews. Both inflate overloads funnel into bind, which resolves each child by id in a fixed
 * order. It either returns a complete binding or throws, so a binding returned by bind has no null
 * field.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutIndustryKeywordTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndustryKeywordArrow;

  @NonNull
  public final TextView tvIndustryKeyword;

  @NonNull
  public final TextView tvIndustryKeywordNumber;

  public LayoutIndustryKeywordTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndustryKeywordArrow, @NonNull TextView tvIndustryKeyword,
      @NonNull TextView tvIndustryKeywordNumber) {
    this.rootView = rootView;
    this.ivIndustryKeywordArrow = ivIndustryKeywordArrow;
    this.tvIndustryKeyword = tvIndustryKeyword;
    this.tvIndustryKeywordNumber = tvIndustryKeywordNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndustryKeywordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout parameters from the
    // layout file are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndustryKeywordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_industry_keyword_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndustryKeywordTitleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.iv_industry_keyword_arrow;
      ImageView ivIndustryKeywordArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIndustryKeywordArrow == null) {
        break missingId;
      }

      id = R.id.tv_industry_keyword;
      TextView tvIndustryKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryKeyword == null) {
        break missingId;
      }

      id = R.id.tv_industry_keyword_number;
      TextView tvIndustryKeywordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryKeywordNumber == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new LayoutIndustryKeywordTitleBinding((ConstraintLayout) rootView,
          ivIndustryKeywordArrow, tvIndustryKeyword, tvIndustryKeywordNumber);
    }
    // Converts the numeric id into its full resource name. For example, a missing number TextView
    // yields a message ending in its package-qualified id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
