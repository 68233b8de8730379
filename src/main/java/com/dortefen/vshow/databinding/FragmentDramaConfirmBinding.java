/*
 * Holds typed references to the views of the drama confirm layout: toolbar, tab bar, hint text
 * inside its frame, two linear containers, and title and content value texts. The inflate
 * overloads create the tree and delegate to bind. bind resolves each child by id in a set order
 * and creates the holder only when all eight are found; otherwise it throws, naming the first
 * missing id. getRoot returns the CoordinatorLayout at the top of the tree.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.resources3.R2;

public final class FragmentDramaConfirmBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView confirmScriptHint;

  @NonNull
  public final FrameLayout flConfirmScriptHint;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContentValue;

  @NonNull
  public final TextView tvTitleValue;

  @NonNull
  public static FragmentDramaConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the root free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so that bind gets this layout's root rather than the
    // parent; manual attaching follows if requested.
    View root = inflater.inflate(R2.layout.fragment_drama_confirm, parent, false);
    if (attachToParent) {
      // Because this runs only when attachToParent is true, a caller asking to attach must give a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentDramaConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView confirmScriptHint, @NonNull FrameLayout flConfirmScriptHint,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llRoot,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvContentValue,
      @NonNull TextView tvTitleValue) {
    this.rootView = rootView;
    this.confirmScriptHint = confirmScriptHint;
    this.flConfirmScriptHint = flConfirmScriptHint;
    this.llContainer = llContainer;
    this.llRoot = llRoot;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvContentValue = tvContentValue;
    this.tvTitleValue = tvTitleValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentDramaConfirmBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so after a failed lookup it identifies the missing
    // view.
    int id;
    // Each null result exits this labeled block before the constructor is reached. Checks go from
    // confirmScriptHint to tvTitleValue, so with tabLayout and tvTitleValue both absent the error
    // names tabLayout.
    missingId: {
      id = R2.id.confirmScriptHint;
      TextView confirmScriptHint = ViewBindings.findChildViewById(rootView, id);
      if (confirmScriptHint == null) {
        break missingId;
      }

      id = R2.id.flConfirmScriptHint;
      FrameLayout flConfirmScriptHint = ViewBindings.findChildViewById(rootView, id);
      if (flConfirmScriptHint == null) {
        break missingId;
      }

      id = R2.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R2.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R2.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R2.id.tvContentValue;
      TextView tvContentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContentValue == null) {
        break missingId;
      }

      id = R2.id.tvTitleValue;
      TextView tvTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleValue == null) {
        break missingId;
      }

      // The root cast assumes a CoordinatorLayout at the top of the layout; it happens only once
      // all eight children are resolved.
      return new FragmentDramaConfirmBinding((CoordinatorLayout) rootView, confirmScriptHint,
          flConfirmScriptHint, llContainer, llRoot, tabLayout, toolbar, tvContentValue,
          tvTitleValue);
    }
    // Looks up the resource name for the id that failed, giving a readable view name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
