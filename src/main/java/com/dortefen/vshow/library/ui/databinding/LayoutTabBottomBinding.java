/*
 * Inflates layout_tab_bottom and binds its RelativeLayout root plus four required children: an
 * ImageView, a LinearLayout, a MsgView and a TextView. The two inflate overloads share one path
 * that ends in bind, so every binding comes from the same lookup-and-check steps. bind checks the
 * ids in a fixed order and stops at the first one that is absent, throwing rather than building a
 * binding with null fields.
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

public final class LayoutTabBottomBinding implements ViewBinding {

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
  public static LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params and leaves the
    // attach step to the flag.
    View root = inflater.inflate(R.layout.layout_tab_bottom, parent, false);
    // With the one-argument overload, parent is null and the flag is false, so this branch is
    // skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores the views as given with no null check; bind is the path that verifies them.
   */
  public LayoutTabBottomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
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
  public static LayoutTabBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup and left as it is on a break. If tabIcon and
    // tabContainer resolve but tabMsgView does not, the thrown message names the tabMsgView
    // resource.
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

      // A root that is not a RelativeLayout fails this cast with a ClassCastException, even after
      // all four children were found.
      return new LayoutTabBottomBinding((RelativeLayout) rootView, iconView, containerLayout, msgView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
