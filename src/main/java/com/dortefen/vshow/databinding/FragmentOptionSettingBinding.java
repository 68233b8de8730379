/*
 * Binds the fragment_option_setting layout. It exposes a CoordinatorLayout root plus twelve child
 * views: a ConstraintLayout, three EditTexts, a FrameLayout, a NestedScrollView, a RecyclerView, a
 * Toolbar and four TextViews. inflate builds the tree and hands it to bind. bind checks every
 * child in declaration order and either constructs the binding or throws a NullPointerException
 * naming the first absent ID. Each field is filled once, in the constructor, so holding a binding
 * means every one of these views was found.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class FragmentOptionSettingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateDrama;

  /**
   * Each EditText field has a TextView field with a matching suffix, such as etCity and tvCity.
   * They are bound from separate IDs and are distinct views.
   */
  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etServiceSpot;

  @NonNull
  public final EditText etServiceType;

  @NonNull
  public final FrameLayout flSaveSetting;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvServiceSpot;

  /**
   * saveSetting is bound as a TextView, apart from the FrameLayout flSaveSetting; both IDs are
   * required.
   */
  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvServiceSpot;

  @NonNull
  public final TextView tvServiceType;

  public FragmentOptionSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clCreateDrama, @NonNull EditText etCity,
      @NonNull EditText etServiceSpot, @NonNull EditText etServiceType,
      @NonNull FrameLayout flSaveSetting, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvServiceSpot, @NonNull TextView saveSetting,
      @NonNull Toolbar toolbar, @NonNull TextView tvCity, @NonNull TextView tvServiceSpot,
      @NonNull TextView tvServiceType) {
    this.rootView = rootView;
    this.clCreateDrama = clCreateDrama;
    this.etCity = etCity;
    this.etServiceSpot = etServiceSpot;
    this.etServiceType = etServiceType;
    this.flSaveSetting = flSaveSetting;
    this.nestedScrollView = nestedScrollView;
    this.rvServiceSpot = rvServiceSpot;
    this.saveSetting = saveSetting;
    this.toolbar = toolbar;
    this.tvCity = tvCity;
    this.tvServiceSpot = tvServiceSpot;
    this.tvServiceType = tvServiceType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The view is attached afterwards, and only when
    // asked, so bind always gets the CoordinatorLayout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R2.layout.fragment_option_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionSettingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the break target knows which view was absent. For
    // example, if the first five lookups succeed but nestedScrollView is missing, id is
    // R2.id.nestedScrollView when control leaves the block.
    missingId: {
      id = R2.id.clCreateDrama;
      ConstraintLayout clCreateDrama = ViewBindings.findChildViewById(rootView, id);
      if (clCreateDrama == null) {
        break missingId;
      }

      id = R2.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R2.id.etServiceSpot;
      EditText etServiceSpot = ViewBindings.findChildViewById(rootView, id);
      if (etServiceSpot == null) {
        break missingId;
      }

      id = R2.id.etServiceType;
      EditText etServiceType = ViewBindings.findChildViewById(rootView, id);
      if (etServiceType == null) {
        break missingId;
      }

      id = R2.id.flSaveSetting;
      FrameLayout flSaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSaveSetting == null) {
        break missingId;
      }

      id = R2.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R2.id.rvServiceSpot;
      RecyclerView rvServiceSpot = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceSpot == null) {
        break missingId;
      }

      id = R2.id.saveSetting;
      TextView saveSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveSetting == null) {
        break missingId;
      }

      // toolbar is looked up after the input and list views, so a layout missing several views
      // reports the earliest one in this order, not necessarily the Toolbar.
      id = R2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R2.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R2.id.tvServiceSpot;
      TextView tvServiceSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceSpot == null) {
        break missingId;
      }

      id = R2.id.tvServiceType;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      // All twelve lookups have succeeded by this point. The cast expects the layout root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentOptionSettingBinding((CoordinatorLayout) rootView, clCreateDrama, etCity,
          etServiceSpot, etServiceType, flSaveSetting, nestedScrollView, rvServiceSpot,
          saveSetting, toolbar, tvCity, tvServiceSpot, tvServiceType);
    }
    // getResourceName gives a package:type/entry name, so the message reads like "Missing required
    // view with ID: " followed by a name ending in id/tvServiceType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
