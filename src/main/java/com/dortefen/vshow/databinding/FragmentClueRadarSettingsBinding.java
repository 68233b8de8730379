/*
 * Holds typed references to the views of the clue radar settings layout: app bar, toolbar,
 * category input, address row with arrow, and next-step control. The inflate overloads create the
 * tree and delegate to bind. bind resolves each child by id and constructs the holder only when
 * all eight are found, throwing otherwise. No nested bindings are involved, so every field is a
 * direct view.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources3.R2;

public final class FragmentClueRadarSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etCategory;

  @NonNull
  public final LinearLayout flConfirmScriptHint;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ImageView tvAddressArrow;

  @NonNull
  public static FragmentClueRadarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClueRadarSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as this layout's root, which bind needs; when
    // attaching is requested it happens separately afterwards.
    View root = inflater.inflate(R2.layout.fragment_clue_radar_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  public FragmentClueRadarSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etCategory,
      @NonNull LinearLayout flConfirmScriptHint, @NonNull TextView nextStep,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull ImageView tvAddressArrow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etCategory = etCategory;
    this.flConfirmScriptHint = flConfirmScriptHint;
    this.nextStep = nextStep;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAddressArrow = tvAddressArrow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentClueRadarSettingsBinding bind(@NonNull View rootView) {
    // Always set to the id about to be looked up, so the error path below can name it.
    int id;
    // Any missing child breaks out of this block before the constructor call. Because checks run
    // from appBarLayout down to tvAddressArrow, only the earliest missing one is reported.
    missingId: {
      id = R2.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R2.id.etCategory;
      EditText etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R2.id.flConfirmScriptHint;
      LinearLayout flConfirmScriptHint = ViewBindings.findChildViewById(rootView, id);
      if (flConfirmScriptHint == null) {
        break missingId;
      }

      id = R2.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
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

      id = R2.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R2.id.tvAddressArrow;
      ImageView tvAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressArrow == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a CoordinatorLayout; this is reached only
      // after all eight lookups return non-null.
      return new FragmentClueRadarSettingsBinding((CoordinatorLayout) rootView, appBarLayout,
          etCategory, flConfirmScriptHint, nextStep, title, toolbar, tvAddress, tvAddressArrow);
    }
    // Resolves the last attempted id to its resource name so the message identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
