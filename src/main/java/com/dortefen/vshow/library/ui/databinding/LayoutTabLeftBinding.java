/*
 * Inflates layout_tab_left and binds its RelativeLayout root with four required children: an
 * ImageView, a LinearLayout, a MsgView and a TextView. Either inflate overload hands the new root
 * to bind, which can also be called directly on a view that is already inflated. The lookups run
 * in a fixed order, and the first id not found stops the sequence with a NullPointerException that
 * names it.
 */
package com.dortefen.vshow.library.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.library.ui.tab.widget.MsgView;

import res.R;

public final class LayoutTabLeftBinding implements ViewBinding {

  @NonNull

  public final RelativeLayout rootView;

  @NonNull

  public final ImageView iconView;

  @NonNull

  public final LinearLayout containerLayout;

  @NonNull

  public final MsgView msgView;

  @NonNull

  public final TextView titleView;

  @NonNull
  public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while parent still supplies layout
    // params; attaching happens only below.
    View root = inflater.inflate(R.layout.layout_tab_left, parent, false);
    // A true flag with a null parent would throw here, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fields are assigned as passed; only bind checks that each view exists.
   */
  public LayoutTabLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
                              @NonNull LinearLayout containerLayout, @NonNull MsgView msgView,
                              @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.msgView = msgView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabLeftBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below, with id
    // still holding the id of the lookup that failed.
    missingId: {
      id = R.id.tabIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tabMsgView;
      MsgView msgView = ViewBindings.findChildViewById(rootView, id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null views, and it casts the
      // root to RelativeLayout.
      return new LayoutTabLeftBinding((RelativeLayout) rootView, iconView, containerLayout, msgView,
          titleView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
