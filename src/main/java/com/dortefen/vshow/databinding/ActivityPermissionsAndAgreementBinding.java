/*
 * Binds the activity_permissions_and_agreement layout, whose five option rows are each wrapped in
 * their own LayoutMineOptionItemBinding rather than exposed as raw views. inflate produces the
 * hierarchy and delegates to bind. bind walks the seven required ids in declaration order, binds
 * each option row as soon as it is found, and assembles the result only after the last lookup. A
 * missing view ends the walk with a NullPointerException naming its id, so the resulting object
 * never carries a null field.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R;

public final class ActivityPermissionsAndAgreementBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout flContainer;

  /**
   * Holds the nested binding built from the view found by R.id.permission_management, not that
   * view itself.
   */
  @NonNull
  public final LayoutMineOptionItemBinding permissionManagement;

  @NonNull
  public final LayoutMineOptionItemBinding personalInfoCollection;

  @NonNull
  public final LayoutMineOptionItemBinding privacyPolicy;

  @NonNull
  public final LayoutMineOptionItemBinding thirdPartySharing;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LayoutMineOptionItemBinding userAgreement;

  public ActivityPermissionsAndAgreementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout flContainer, @NonNull LayoutMineOptionItemBinding permissionManagement,
      @NonNull LayoutMineOptionItemBinding personalInfoCollection,
      @NonNull LayoutMineOptionItemBinding privacyPolicy,
      @NonNull LayoutMineOptionItemBinding thirdPartySharing, @NonNull Toolbar toolbar,
      @NonNull LayoutMineOptionItemBinding userAgreement) {
    this.root = rootView;
    this.flContainer = flContainer;
    this.permissionManagement = permissionManagement;
    this.personalInfoCollection = personalInfoCollection;
    this.privacyPolicy = privacyPolicy;
    this.thirdPartySharing = thirdPartySharing;
    this.toolbar = toolbar;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPermissionsAndAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsAndAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, and it requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permissions_and_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsAndAgreementBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_container;
      LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.permission_management;
      // Looked up as a plain View because only its nested binding is kept, so the row's own view
      // type does not matter here.
      View permissionManagement = ViewBindings.findChildViewById(rootView, id);
      if (permissionManagement == null) {
        break missingId;
      }
      // Bound right after its lookup, so an exception from LayoutMineOptionItemBinding.bind
      // surfaces before personal_info_collection or any later id is searched.
      LayoutMineOptionItemBinding binding_permissionManagement = LayoutMineOptionItemBinding.bind(permissionManagement);

      id = R.id.personal_info_collection;
      View personalInfoCollection = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCollection == null) {
        break missingId;
      }
      LayoutMineOptionItemBinding binding_personalInfoCollection = LayoutMineOptionItemBinding.bind(personalInfoCollection);

      id = R.id.privacy_policy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      LayoutMineOptionItemBinding binding_privacyPolicy = LayoutMineOptionItemBinding.bind(privacyPolicy);

      id = R.id.third_party_sharing;
      View thirdPartySharing = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartySharing == null) {
        break missingId;
      }
      LayoutMineOptionItemBinding binding_thirdPartySharing = LayoutMineOptionItemBinding.bind(thirdPartySharing);

      // toolbar sits between the option rows in the sequence, so a missing toolbar is reported
      // even when user_agreement is present, and user_agreement is then never bound.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      View userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }
      LayoutMineOptionItemBinding binding_userAgreement = LayoutMineOptionItemBinding.bind(userAgreement);

      // Each row field receives its nested binding, not the found view; the cast needs the root to
      // be a CoordinatorLayout or it throws ClassCastException.
      return new ActivityPermissionsAndAgreementBinding((CoordinatorLayout) rootView, flContainer,
          binding_permissionManagement, binding_personalInfoCollection, binding_privacyPolicy,
          binding_thirdPartySharing, toolbar, binding_userAgreement);
    }
    // Example: if privacy_policy is absent, the first three lookups and the two nested binds
    // succeed, id is R.id.privacy_policy, and the exception names it; those two bindings are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
