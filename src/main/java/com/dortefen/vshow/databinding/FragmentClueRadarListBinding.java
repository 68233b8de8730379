/*
 * Holds typed references to the views of the clue radar list layout so callers can skip repeated
 * id lookups. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only when every one is found;
 * otherwise it throws, naming the first missing id. The nested empty-state layout is wrapped in
 * its own binding object, and getRoot returns the top-level CoordinatorLayout.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.resources3.R2;

public final class FragmentClueRadarListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView clueRecyclerView;

  @NonNull
  public final RecyclerView clueTypeRecyclerView;

  @NonNull
  public final LayoutEmptyItemBinding emptyView;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClueRadarSetting;

  @NonNull
  public final TextView tvClueRadarSettingNumber;

  @NonNull
  public static FragmentClueRadarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClueRadarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here so that bind receives the layout's own root rather than
    // the parent; when requested, attaching is done by hand just below.
    View root = inflater.inflate(R2.layout.fragment_clue_radar_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller asking to attach must pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentClueRadarListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView clueRecyclerView, @NonNull RecyclerView clueTypeRecyclerView,
      @NonNull LayoutEmptyItemBinding emptyView, @NonNull ClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView tvClueRadarSetting,
      @NonNull TextView tvClueRadarSettingNumber) {
    this.rootView = rootView;
    this.clueRecyclerView = clueRecyclerView;
    this.clueTypeRecyclerView = clueTypeRecyclerView;
    this.emptyView = emptyView;
    this.refreshHeader = refreshHeader;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.tvClueRadarSetting = tvClueRadarSetting;
    this.tvClueRadarSettingNumber = tvClueRadarSettingNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentClueRadarListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that could not be found.
    int id;
    // The first null result breaks out of this labeled block and skips construction. Lookups
    // follow the order written, so if both title and toolbar were absent, only title would be
    // reported.
    missingId: {
      id = R2.id.clueRecyclerView;
      RecyclerView clueRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clueRecyclerView == null) {
        break missingId;
      }

      id = R2.id.clueTypeRecyclerView;
      RecyclerView clueTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clueTypeRecyclerView == null) {
        break missingId;
      }

      id = R2.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included empty-state layout is found as a plain View, then wrapped by its own binding,
      // which resolves the views inside it.
      LayoutEmptyItemBinding binding_emptyView = LayoutEmptyItemBinding.bind(emptyView);

      id = R2.id.refreshHeader;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R2.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R2.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R2.id.tvClueRadarSetting;
      TextView tvClueRadarSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvClueRadarSetting == null) {
        break missingId;
      }

      id = R2.id.tvClueRadarSettingNumber;
      TextView tvClueRadarSettingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvClueRadarSettingNumber == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a CoordinatorLayout; it runs only after every
      // child lookup has succeeded.
      return new FragmentClueRadarListBinding((CoordinatorLayout) rootView, clueRecyclerView,
          clueTypeRecyclerView, binding_emptyView, refreshHeader, smartRefreshLayout, title,
          toolbar, tvClueRadarSetting, tvClueRadarSettingNumber);
    }
    // Converts the numeric id into its full resource name so the exception text names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
