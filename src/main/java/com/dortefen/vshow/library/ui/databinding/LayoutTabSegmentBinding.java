/*
 * Inflates layout_tab_segment and binds its RelativeLayout root with three required children: a
 * LinearLayout, a MsgView and a TextView. Unlike the icon-bearing tab layouts, no ImageView is
 * looked up. Each inflate overload passes the new root to bind, which checks the children in order
 * and throws at the first missing one.
 */
package com.dortefen.vshow.library.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.library.ui.tab.widget.MsgView;

import res.R;

public final class LayoutTabSegmentBinding implements ViewBinding {

  @NonNull

  public final RelativeLayout rootView;

  @NonNull

  public final LinearLayout containerLayout;

  @NonNull

  public final MsgView msgView;

  @NonNull

  public final TextView titleView;

  @NonNull
  public static LayoutTabSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabSegmentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params during inflation, and the false argument keeps
    // attaching under the control of the flag below.
    View root = inflater.inflate(R.layout.layout_tab_segment, parent, false);
    // When the flag is true the parent must not be null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are stored as given; nothing here checks them for null.
   */
  public LayoutTabSegmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout containerLayout,
                                 @NonNull MsgView msgView, @NonNull TextView titleView) {
    this.rootView = rootView;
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
  public static LayoutTabSegmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is tabContainer, tabMsgView, tabTitle. If only tabTitle is missing, the
    // first two assignments are replaced, and the message names tabTitle.
    missingId: {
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

      // This line is reached only when all three children were found, and the root must be a
      // RelativeLayout for the cast to succeed.
      return new LayoutTabSegmentBinding((RelativeLayout) rootView, containerLayout, msgView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
