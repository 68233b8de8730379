/*
 * Holds typed references to the views of the lead management layout: a coordinator root with a
 * toolbar, a refresh layout and its header, two recycler views, age and gender rows with their
 * labels, and an included empty-state layout. Callers either inflate the layout through an inflate
 * overload or pass an already inflated root to bind, and both paths end in bind. bind looks up
 * every required child by ID and builds the instance in one step. All fields are final, so the
 * binding reflects the view tree as it was when bind ran.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import resources.R;

public final class ActivityLeadManagementBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Not a View but the nested binding of the included empty-state layout, built in bind from the
   * view found under R.id.empty_view.
   */
  @NonNull
  public final LayoutEmptyItemBinding emptyView;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvGender;

  /**
   * Stores the references as given without checking them; bind is the path that ensures each one
   * was actually found.
   */
  public ActivityLeadManagementBinding(@NonNull CoordinatorLayout rootView, @NonNull LayoutEmptyItemBinding emptyView,
      @NonNull LinearLayout llAge, @NonNull LinearLayout llContainer, @NonNull LinearLayout llGender,
      @NonNull ClassicsHeader refreshHeader, @NonNull RecyclerView rvCard, @NonNull RecyclerView rvFilter,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar, @NonNull TextView tvAge,
      @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llAge = llAge;
    this.llContainer = llContainer;
    this.llGender = llGender;
    this.refreshHeader = refreshHeader;
    this.rvCard = rvCard;
    this.rvFilter = rvFilter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeadManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and the
    // caller must attach it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeadManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is left false here and done by addView below, so bind always receives the layout's own root
    // and not the parent. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_lead_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeadManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before searching, so when one fails and breaks out of this
    // block, id still names the first missing view in the order listed, and later views are not
    // checked.
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout's root is handed to the nested binding, which resolves that layout's
      // own children.
      LayoutEmptyItemBinding emptyViewBinding = LayoutEmptyItemBinding.bind(emptyView);

      id = R.id.ll_age;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rv_card;
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityLeadManagementBinding((CoordinatorLayout) rootView, emptyViewBinding, llAge, llContainer,
          llGender, refreshHeader, rvCard, rvFilter, smartRefreshLayout, toolbar, tvAge, tvGender);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/tv_gender, so the message says which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
