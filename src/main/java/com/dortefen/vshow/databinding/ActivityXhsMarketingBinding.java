/*
 * Binds the activity_xhs_marketing layout to final fields: an app bar with toolbar and title,
 * three section containers, a custom-direction text field and the action texts. The inflate
 * overloads create the view tree and route it through bind. bind checks ten ids one after another
 * and constructs the object only when every one is present. getRoot exposes the CoordinatorLayout
 * root. Each instance stays tied to the tree it was bound from, because its fields are never
 * reassigned.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import resources.R;

public final class ActivityXhsMarketingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final LinearLayout containerCustomDirection;

  @NonNull
  public final LinearLayout containerIndustryQa;

  @NonNull
  public final LinearLayout containerServiceStory;

  @NonNull
  public final TextView createNote;

  @NonNull
  public final TextView editServiceInfo;

  @NonNull
  public final EditText etCustomDirection;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  public ActivityXhsMarketingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout buttonContainer,
      @NonNull LinearLayout containerCustomDirection, @NonNull LinearLayout containerIndustryQa,
      @NonNull LinearLayout containerServiceStory, @NonNull TextView createNote,
      @NonNull TextView editServiceInfo, @NonNull EditText etCustomDirection,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContainer = buttonContainer;
    this.containerCustomDirection = containerCustomDirection;
    this.containerIndustryQa = containerIndustryQa;
    this.containerServiceStory = containerServiceStory;
    this.createNote = createNote;
    this.editServiceInfo = editServiceInfo;
    this.etCustomDirection = etCustomDirection;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXhsMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhsMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call so that the returned view is the layout's own
    // root. With true, the inflater would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_xhs_marketing, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhsMarketingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated just before each lookup so that, after a break, it still holds the id that
    // returned null. The order of the checks decides which view is named when more than one is
    // absent.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container_custom_direction;
      LinearLayout containerCustomDirection = ViewBindings.findChildViewById(rootView, id);
      if (containerCustomDirection == null) {
        break missingId;
      }

      id = R.id.container_industry_qa;
      LinearLayout containerIndustryQa = ViewBindings.findChildViewById(rootView, id);
      if (containerIndustryQa == null) {
        break missingId;
      }

      id = R.id.container_service_story;
      LinearLayout containerServiceStory = ViewBindings.findChildViewById(rootView, id);
      if (containerServiceStory == null) {
        break missingId;
      }

      id = R.id.create_note;
      TextView createNote = ViewBindings.findChildViewById(rootView, id);
      if (createNote == null) {
        break missingId;
      }

      id = R.id.edit_service_info;
      TextView editServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (editServiceInfo == null) {
        break missingId;
      }

      id = R.id.et_custom_direction;
      // The EditText is looked up like the other views. If an id resolves to a view of another
      // class, the generic findChildViewById fails with ClassCastException rather than returning
      // null.
      EditText etCustomDirection = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDirection == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All ten views were found at this point. The cast means the layout root itself must be a
      // CoordinatorLayout, which is not checked by the lookups above.
      return new ActivityXhsMarketingBinding((CoordinatorLayout) rootView, appBarLayout,
          buttonContainer, containerCustomDirection, containerIndustryQa, containerServiceStory,
          createNote, editServiceInfo, etCustomDirection, title, toolbar);
    }
    // Worked case: if et_custom_direction is missing but the seven ids before it resolve, the
    // break leaves id equal to R.id.et_custom_direction. getResourceName turns it into a name
    // ending in id/et_custom_direction, and the NullPointerException message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
