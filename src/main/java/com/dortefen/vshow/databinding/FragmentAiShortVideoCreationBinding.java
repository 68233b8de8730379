/*
 * Binds the short video creation layout: a CoordinatorLayout root holding a toolbar, a
 * NestedScrollView, a RecyclerView, an EditText, several text views and two containers, twelve
 * views in all. The two inflate overloads only create the tree and hand it to bind. bind resolves
 * each id in declaration order and builds the binding only when none is absent. A missing view
 * stops the search at once and its resource name is put into a NullPointerException, so this code
 * never returns a binding with a null field.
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

import res.R;

public final class FragmentAiShortVideoCreationBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; bind casts its argument to CoordinatorLayout, so the layout must
   * use that as its top element.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateDrama;

  @NonNull
  public final TextView createDrama;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final FrameLayout flCreateDrama;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Only the reference is held here. No adapter or layout manager is set in this code, so the
   * caller supplies them before items can be shown.
   */
  @NonNull
  public final RecyclerView rvVideoStyle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvIndustryServices;

  @NonNull
  public final TextView tvIndustryServicesValue;

  @NonNull
  public final TextView tvOptionSetting;

  @NonNull
  public final TextView tvVideoStyle;

  /**
   * Assigns each view once. All twelve come from bind's lookups, which have already rejected null.
   */
  public FragmentAiShortVideoCreationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clCreateDrama, @NonNull TextView createDrama,
      @NonNull EditText etAccountName, @NonNull FrameLayout flCreateDrama,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvVideoStyle,
      @NonNull Toolbar toolbar, @NonNull TextView tvAccountName,
      @NonNull TextView tvIndustryServices, @NonNull TextView tvIndustryServicesValue,
      @NonNull TextView tvOptionSetting, @NonNull TextView tvVideoStyle) {
    this.rootView = rootView;
    this.clCreateDrama = clCreateDrama;
    this.createDrama = createDrama;
    this.etAccountName = etAccountName;
    this.flCreateDrama = flCreateDrama;
    this.nestedScrollView = nestedScrollView;
    this.rvVideoStyle = rvVideoStyle;
    this.toolbar = toolbar;
    this.tvAccountName = tvAccountName;
    this.tvIndustryServices = tvIndustryServices;
    this.tvIndustryServicesValue = tvIndustryServicesValue;
    this.tvOptionSetting = tvOptionSetting;
    this.tvVideoStyle = tvVideoStyle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiShortVideoCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false, so the returned root is detached and has
    // no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiShortVideoCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. The add below
    // runs only for a true attachToParent, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_short_video_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiShortVideoCreationBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_create_drama;
      ConstraintLayout clCreateDrama = ViewBindings.findChildViewById(rootView, id);
      if (clCreateDrama == null) {
        break missingId;
      }

      id = R.id.create_drama;
      TextView createDrama = ViewBindings.findChildViewById(rootView, id);
      if (createDrama == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.fl_create_drama;
      FrameLayout flCreateDrama = ViewBindings.findChildViewById(rootView, id);
      if (flCreateDrama == null) {
        break missingId;
      }

      // Each lookup searches beneath the root, so views listed here are found at whatever depth
      // they sit inside it.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_video_style;
      RecyclerView rvVideoStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoStyle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_industry_services;
      TextView tvIndustryServices = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryServices == null) {
        break missingId;
      }

      // tv_industry_services and tv_industry_services_value are separate ids. If the layout had
      // only the first, the earlier check passes, this one yields null, and the message names
      // tv_industry_services_value.
      id = R.id.tv_industry_services_value;
      TextView tvIndustryServicesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryServicesValue == null) {
        break missingId;
      }

      id = R.id.tv_option_setting;
      TextView tvOptionSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSetting == null) {
        break missingId;
      }

      id = R.id.tv_video_style;
      TextView tvVideoStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStyle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views. A root that is not a
      // CoordinatorLayout makes this cast throw.
      return new FragmentAiShortVideoCreationBinding((CoordinatorLayout) rootView, clCreateDrama,
          createDrama, etAccountName, flCreateDrama, nestedScrollView, rvVideoStyle, toolbar,
          tvAccountName, tvIndustryServices, tvIndustryServicesValue, tvOptionSetting, tvVideoStyle);
    }
    // Converts the failing id into its full resource name so the error reads by name rather than
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
