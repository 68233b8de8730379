/*
 * Inflates layout_tab_top and binds its RelativeLayout root and four required children: an
 * ImageView, a LinearLayout, a MsgView and a TextView. Both inflate overloads route through bind,
 * which can also wrap a root that was inflated elsewhere. bind resolves the children in a fixed
 * order and throws a NullPointerException naming the first id it cannot find.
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

public final class LayoutTabTopBinding implements ViewBinding {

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
  public static LayoutTabTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabTopBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
    // The parent is used only for layout params at this point, because the false argument defers
    // attaching to the branch below.
    View root = inflater.inflate(R.layout.layout_tab_top, parent, false);
    if (attachToParent) {
      // This step runs only when attachToParent is true, so a caller that sets the flag must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public LayoutTabTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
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
  public static LayoutTabTopBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. For example, if tabContainer is missing,
    // the exception names tabContainer and the later checks never run.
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

      // All four lookups succeeded; a root other than a RelativeLayout still throws
      // ClassCastException here.
      return new LayoutTabTopBinding((RelativeLayout) rootView, iconView, containerLayout, msgView,
          titleView);
    }
    // The message is built from the resource name of the failing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
