/*
 * Binds the fragment_xhs_style layout: inflate or bind yield a binding whose four child views are
 * found by id, with the CoordinatorLayout root kept for getRoot. Lookups run in field order, and
 * the first absent id aborts binding with an exception naming it.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class FragmentXhsStyleBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button useStyle;

  @NonNull
  public static FragmentXhsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXhsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root for bind; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R2.layout.fragment_xhs_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXhsStyleBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still holding that view's id; for example, a layout
    // lacking rv_style reports rv_style and leaves toolbar and use_style unchecked.
    missingId: {
      id = R2.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R2.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R2.id.use_style;
      Button useStyle = ViewBindings.findChildViewById(rootView, id);
      if (useStyle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a non-CoordinatorLayout root
      // surfaces as ClassCastException rather than as a missing id.
      return new FragmentXhsStyleBinding((CoordinatorLayout) rootView, container, rvStyle, toolbar,
          useStyle);
    }
    // Turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentXhsStyleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView rvStyle, @NonNull Toolbar toolbar,
      @NonNull Button useStyle) {
    this.rootView = rootView;
    this.container = container;
    this.rvStyle = rvStyle;
    this.toolbar = toolbar;
    this.useStyle = useStyle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
