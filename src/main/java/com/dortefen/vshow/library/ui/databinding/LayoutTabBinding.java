/*
 * Inflates the layout_tab resource and keeps typed references to its RelativeLayout root and two
 * required children, a MsgView and a TextView. Both inflate overloads end in bind, which looks up
 * each child by id and throws instead of returning a binding with a missing view.
 */
package com.dortefen.vshow.library.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.library.ui.tab.widget.MsgView;

import res.R;

public final class LayoutTabBinding implements ViewBinding {

  @NonNull

  public final RelativeLayout rootView;

  @NonNull

  public final MsgView msgView;

  @NonNull

  public final TextView titleView;

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false holds off attaching
    // so the root is added only when the flag asks for it.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public LayoutTabBinding(@NonNull RelativeLayout rootView, @NonNull MsgView msgView,
                          @NonNull TextView titleView) {
    this.rootView = rootView;
    this.msgView = msgView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break the exception names the view that was
    // absent. For example, if tabMsgView is found but tabTitle is not, id still holds
    // R.id.tabTitle.
    missingId: {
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

      // The root must be a RelativeLayout, or this cast throws a ClassCastException after both
      // children were found.
      return new LayoutTabBinding((RelativeLayout) rootView, msgView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
