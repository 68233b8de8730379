/*
 * Binds the item_premium layout, a CardView root with four TextView children, each exposed as a
 * final field. Both inflate overloads end in bind, which looks the children up in a fixed order
 * and constructs the binding only if every one is present. A missing child aborts with a
 * NullPointerException carrying that child's resource name.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ItemPremiumBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView premiumEquityPoints;

  @NonNull
  public final TextView premiumPrice;

  @NonNull
  public final TextView premiumTitle;

  public ItemPremiumBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull TextView premiumEquityPoints, @NonNull TextView premiumPrice,
      @NonNull TextView premiumTitle) {
    this.rootView = rootView;
    this.description = description;
    this.premiumEquityPoints = premiumEquityPoints;
    this.premiumPrice = premiumPrice;
    this.premiumTitle = premiumTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false gives the root the parent's layout params
    // without adding it; a true attachToParent then calls addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets every failed lookup share one exit: a break skips the constructor and
    // falls through to the throw with id set to the child not found, e.g. premium_price when
    // description and premium_equity_points were found but the price view was not.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.premium_equity_points;
      TextView premiumEquityPoints = ViewBindings.findChildViewById(rootView, id);
      if (premiumEquityPoints == null) {
        break missingId;
      }

      id = R.id.premium_price;
      TextView premiumPrice = ViewBindings.findChildViewById(rootView, id);
      if (premiumPrice == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      return new ItemPremiumBinding((CardView) rootView, description, premiumEquityPoints,
          premiumPrice, premiumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
