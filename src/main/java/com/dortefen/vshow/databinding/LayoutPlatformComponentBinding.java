/*
 * Binds the platform selection component: a heading text view and three PlatformSelector views
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks up the
 * four children in a fixed order and stops at the first one it cannot find. Only when all four are
 * found does it call the constructor, so each field of a returned object refers to a view inside
 * rootView.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.ui.magic.component.widget.PlatformSelector;

import resources.R;

public final class LayoutPlatformComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView managementTvSelectPlatform;

  @NonNull
  public final PlatformSelector selectorDouyin;

  @NonNull
  public final PlatformSelector selectorKuaishou;

  @NonNull
  public final PlatformSelector selectorMeituan;

  @NonNull
  public static LayoutPlatformComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlatformComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it to build layout parameters for the root, while
    // attaching waits for addView, so one path serves both the attached and the detached case.
    View root = inflater.inflate(R.layout.layout_platform_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlatformComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    // Worked case: if selectorKuaishou is absent, the text view and selectorDouyin are found, and
    // then the break leaves id at R.id.selectorKuaishou. The message names that ID, and
    // selectorMeituan is never looked up.
    missingId: {
      id = R.id.management_tv_select_platform;
      TextView managementTvSelectPlatform = ViewBindings.findChildViewById(rootView, id);
      if (managementTvSelectPlatform == null) {
        break missingId;
      }

      id = R.id.selectorDouyin;
      PlatformSelector selectorDouyin = ViewBindings.findChildViewById(rootView, id);
      if (selectorDouyin == null) {
        break missingId;
      }

      id = R.id.selectorKuaishou;
      PlatformSelector selectorKuaishou = ViewBindings.findChildViewById(rootView, id);
      if (selectorKuaishou == null) {
        break missingId;
      }

      id = R.id.selectorMeituan;
      PlatformSelector selectorMeituan = ViewBindings.findChildViewById(rootView, id);
      if (selectorMeituan == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a ConstraintLayout; any other root
      // type throws ClassCastException here rather than the missing-view exception.
      return new LayoutPlatformComponentBinding((ConstraintLayout) rootView,
          managementTvSelectPlatform, selectorDouyin, selectorKuaishou, selectorMeituan);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutPlatformComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView managementTvSelectPlatform, @NonNull PlatformSelector selectorDouyin,
      @NonNull PlatformSelector selectorKuaishou, @NonNull PlatformSelector selectorMeituan) {
    this.rootView = rootView;
    this.managementTvSelectPlatform = managementTvSelectPlatform;
    this.selectorDouyin = selectorDouyin;
    this.selectorKuaishou = selectorKuaishou;
    this.selectorMeituan = selectorMeituan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
