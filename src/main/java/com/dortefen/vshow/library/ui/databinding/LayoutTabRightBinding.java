/*
 * Inflates layout_tab_right and exposes its RelativeLayout root and four required children: an
 * ImageView, a LinearLayout, a MsgView and a TextView. Both inflate overloads lead to bind, which
 * resolves the children one by one and refuses to build a partial binding. The order of the
 * lookups decides which id is reported when more than one child is absent.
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

public final class LayoutTabRightBinding implements ViewBinding {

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
  public static LayoutTabRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabRightBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
    // Handing the inflater parent with attach set to false gives the root the parent's layout
    // params and leaves attaching to the flag.
    View root = inflater.inflate(R.layout.layout_tab_right, parent, false);
    // Only a true flag attaches the root, and that case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LayoutTabRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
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
  public static LayoutTabRightBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup. If tabIcon is absent, the break comes at
    // once and the message names tabIcon, even if the other three are also missing.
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

      // Building the binding requires a RelativeLayout root, and any other view type throws
      // ClassCastException here.
      return new LayoutTabRightBinding((RelativeLayout) rootView, iconView, containerLayout, msgView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
