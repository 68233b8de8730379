/*
 * Binds a ConstraintLayout title row with an arrow ImageView and two TextViews. bind resolves
 * arrow, then tv_industry_type, then tv_industry_type_number. It returns a binding only when all
 * three exist and otherwise throws with the first missing id's name.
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

public final class LayoutIndustryTypeTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tvIndustryType;

  @NonNull
  public final TextView tvIndustryTypeNumber;

  public LayoutIndustryTypeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView tvIndustryType,
      @NonNull TextView tvIndustryTypeNumber) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tvIndustryType = tvIndustryType;
    this.tvIndustryTypeNumber = tvIndustryTypeNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndustryTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the layout file are not
    // applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndustryTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_industry_type_title, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndustryTypeTitleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Example: a layout that has arrow but lacks both TextViews breaks out here. The message
      // names tv_industry_type, and the number view is never looked up.
      id = R.id.tv_industry_type;
      TextView tvIndustryType = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryType == null) {
        break missingId;
      }

      id = R.id.tv_industry_type_number;
      TextView tvIndustryTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryTypeNumber == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookups, so a missing child is reported before a
      // wrong root type.
      return new LayoutIndustryTypeTitleBinding((ConstraintLayout) rootView, arrow, tvIndustryType,
          tvIndustryTypeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
