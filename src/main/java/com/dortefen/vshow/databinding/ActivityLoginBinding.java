/*
 * Holds typed references to the login screen's views: an app bar with a platform Toolbar, one-tap
 * and other-number login buttons, a phone number label, a progress bar and an agreement text. Both
 * inflate overloads end in bind, which finds each child by ID in a fixed order and throws
 * NullPointerException naming the first one missing. The root is exposed twice, as rootView and as
 * root, and both hold the same ConstraintLayout object.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import resources.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btnOneTapLogin;

  @NonNull
  public final TextView btnOtherPhoneNumber;

  @NonNull
  public final TextView oneTapPhoneNum;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from the cast root in bind rather than from a lookup, so it never triggers the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as android.widget.Toolbar, the platform class, unlike the androidx Toolbar in the other
   * bindings here, so the view under R.id.toolbar in this layout must be that type or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreement;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView btnOneTapLogin, @NonNull TextView btnOtherPhoneNumber, @NonNull TextView oneTapPhoneNum,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnOneTapLogin = btnOneTapLogin;
    this.btnOtherPhoneNumber = btnOtherPhoneNumber;
    this.oneTapPhoneNum = oneTapPhoneNum;
    this.progressBar = progressBar;
    this.root = root;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_one_tap_login;
      TextView btnOneTapLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOneTapLogin == null) {
        break missingId;
      }

      id = R.id.btn_other_phone_number;
      TextView btnOtherPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherPhoneNumber == null) {
        break missingId;
      }

      id = R.id.one_tap_phone_num;
      TextView oneTapPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (oneTapPhoneNum == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup happens here because findChildViewById never matches the root itself, so the
      // root is taken by casting. id still holds the progress bar's value, which does no harm
      // because nothing can break out at this step.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new ActivityLoginBinding((ConstraintLayout) rootView, appbar, btnOneTapLogin, btnOtherPhoneNumber,
          oneTapPhoneNum, progressBar, root, toolbar, tvAgreement);
    }
    // Reached only through break, with id holding the ID whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
