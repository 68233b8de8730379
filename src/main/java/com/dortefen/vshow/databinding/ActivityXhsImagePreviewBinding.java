/*
 * Keeps typed, final references to the views of the activity_xhs_image_preview layout so callers
 * use fields instead of repeated id lookups. Callers either inflate the layout through an inflate
 * overload, which passes the new tree to bind, or hand an inflated tree straight to bind. bind
 * finds nine child views by id in a fixed order and builds the object only when all of them exist.
 * Otherwise it throws with the name of the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import resources.R;

public final class ActivityXhsImagePreviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView aiNotice;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout flConfirmScriptHint;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoverSet;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView xhsImagePreviewDownload;

  @NonNull
  public final TextView xhsImagePreviewUpload;

  public ActivityXhsImagePreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aiNotice, @NonNull LinearLayout container,
      @NonNull LinearLayout flConfirmScriptHint, @NonNull LinearLayout llIndicator,
      @NonNull Toolbar toolbar, @NonNull TextView tvCoverSet, @NonNull ViewPager2 viewPager,
      @NonNull TextView xhsImagePreviewDownload, @NonNull TextView xhsImagePreviewUpload) {
    this.rootView = rootView;
    this.aiNotice = aiNotice;
    this.container = container;
    this.flConfirmScriptHint = flConfirmScriptHint;
    this.llIndicator = llIndicator;
    this.toolbar = toolbar;
    this.tvCoverSet = tvCoverSet;
    this.viewPager = viewPager;
    this.xhsImagePreviewDownload = xhsImagePreviewDownload;
    this.xhsImagePreviewUpload = xhsImagePreviewUpload;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXhsImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhsImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by hand below, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_xhs_image_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhsImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching. A null result therefore breaks out with id
    // naming exactly the view that is absent. Lookups stop at the first miss, so only one missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.ai_notice;
      TextView aiNotice = ViewBindings.findChildViewById(rootView, id);
      if (aiNotice == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_confirm_script_hint;
      LinearLayout flConfirmScriptHint = ViewBindings.findChildViewById(rootView, id);
      if (flConfirmScriptHint == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cover_set;
      TextView tvCoverSet = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverSet == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.xhs_image_preview_download;
      TextView xhsImagePreviewDownload = ViewBindings.findChildViewById(rootView, id);
      if (xhsImagePreviewDownload == null) {
        break missingId;
      }

      id = R.id.xhs_image_preview_upload;
      TextView xhsImagePreviewUpload = ViewBindings.findChildViewById(rootView, id);
      if (xhsImagePreviewUpload == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The cast needs the layout root to be
      // a CoordinatorLayout; any other root throws ClassCastException.
      return new ActivityXhsImagePreviewBinding((CoordinatorLayout) rootView, aiNotice, container,
          flConfirmScriptHint, llIndicator, toolbar, tvCoverSet, viewPager,
          xhsImagePreviewDownload, xhsImagePreviewUpload);
    }
    // For example, if view_pager is absent but the six ids before it resolve, id holds
    // R.id.view_pager here. The resource name then ends in id/view_pager and is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
