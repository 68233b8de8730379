/*
 * Binds the views of the phone-login layout to typed final fields, so callers reach them without
 * their own lookups. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated view tree to bind directly. Bind looks up
 * fifteen child views by ID in a fixed order and builds the binding only when all of them are
 * found; otherwise it throws with the resource name of the first ID it could not find. getRoot
 * returns the top view, which a caller uses as content or adds to a parent.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import resources.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * The layout's top view and the same object bind received; getRoot hands it out unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCodeError;

  @NonNull
  public final TextView tvLabelCode;

  @NonNull
  public final TextView tvLabelPhone;

  @NonNull
  public final TextView tvPhoneError;

  /**
   * Stores each reference as passed, without checking it; the NonNull marks are not enforced at
   * run time, so bind is what ensures none of them is null.
   */
  public ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnGetCode, @NonNull TextView btnLogin,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivSlogan,
      @NonNull LinearLayout layoutForm, @NonNull ProgressBar pbLoading,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView tvAgreement,
      @NonNull TextView tvCodeError, @NonNull TextView tvLabelCode, @NonNull TextView tvLabelPhone,
      @NonNull TextView tvPhoneError) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivSlogan = ivSlogan;
    this.layoutForm = layoutForm;
    this.pbLoading = pbLoading;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvCodeError = tvCodeError;
    this.tvLabelCode = tvLabelCode;
    this.tvLabelPhone = tvLabelPhone;
    this.tvPhoneError = tvPhoneError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, for when the caller adds the root itself, for
    // example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // a given parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so they enforce the same set of required views.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and the block is left, id still holds
    // the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below; the return inside runs only when all fifteen lookups
    // succeed. For example, if et_code is absent, appbar, btn_get_code and btn_login have already
    // been found, and the error names et_code.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below rootView, not rootView itself, so each ID must belong to
      // a descendant.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.layout_form;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_code_error;
      TextView tvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeError == null) {
        break missingId;
      }

      id = R.id.tv_label_code;
      TextView tvLabelCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCode == null) {
        break missingId;
      }

      id = R.id.tv_label_phone;
      TextView tvLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_error;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, appBar, btnGetCode,
          btnLogin, etCode, etPhone, ivSlogan, layoutForm, pbLoading, scrollView, toolbar,
          tvAgreement, tvCodeError, tvLabelCode, tvLabelPhone, tvPhoneError);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/et_code, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException carrying that name, rather than
    // as a null field met later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
