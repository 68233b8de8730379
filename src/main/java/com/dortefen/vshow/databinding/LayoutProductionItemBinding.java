/*
 * Binds one production list item: a ConstraintLayout root with a thumbnail, a status image, title
 * and time texts, and a share group made of a LinearLayout with its own image and text. inflate
 * builds the tree and hands it to bind. bind checks the seven children in a fixed order and
 * returns a binding only when all are present. Otherwise it throws NullPointerException naming the
 * first ID it could not find.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutProductionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView productionShareIv;

  @NonNull
  public final TextView productionShareTv;

  @NonNull
  public final ImageView productionStatus;

  /**
   * Typed ImageView despite the Tv in its name; image content, not text, is set through it.
   */
  @NonNull
  public final ImageView productionTvThumb;

  @NonNull
  public final TextView productionTvTime;

  @NonNull
  public final TextView productionTvTitle;

  /**
   * Held as its own field, separate from productionShareIv and productionShareTv, so the share
   * group can be reached as a single LinearLayout.
   */
  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public static LayoutProductionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attaching, if asked
    // for, happens through addView.
    View root = inflater.inflate(R.layout.layout_production_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Order of checks: share image, share text, status, thumbnail, time, title, share group. For
      // example, a layout missing both production_tv_time and share_view reports
      // R.id.production_tv_time.
      id = R.id.production_share_iv;
      ImageView productionShareIv = ViewBindings.findChildViewById(rootView, id);
      if (productionShareIv == null) {
        break missingId;
      }

      id = R.id.production_share_tv;
      TextView productionShareTv = ViewBindings.findChildViewById(rootView, id);
      if (productionShareTv == null) {
        break missingId;
      }

      id = R.id.production_status;
      ImageView productionStatus = ViewBindings.findChildViewById(rootView, id);
      if (productionStatus == null) {
        break missingId;
      }

      id = R.id.production_tv_thumb;
      ImageView productionTvThumb = ViewBindings.findChildViewById(rootView, id);
      if (productionTvThumb == null) {
        break missingId;
      }

      id = R.id.production_tv_time;
      TextView productionTvTime = ViewBindings.findChildViewById(rootView, id);
      if (productionTvTime == null) {
        break missingId;
      }

      id = R.id.production_tv_title;
      TextView productionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (productionTvTitle == null) {
        break missingId;
      }

      id = R.id.share_view;
      LinearLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutProductionItemBinding((ConstraintLayout) rootView, productionShareIv,
          productionShareTv, productionStatus, productionTvThumb, productionTvTime,
          productionTvTitle, shareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Three ImageView and three TextView parameters share types, so a misordered direct call
   * compiles and silently swaps fields such as productionStatus and productionTvThumb.
   */
  public LayoutProductionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView productionShareIv, @NonNull TextView productionShareTv,
      @NonNull ImageView productionStatus, @NonNull ImageView productionTvThumb,
      @NonNull TextView productionTvTime, @NonNull TextView productionTvTitle,
      @NonNull LinearLayout shareView) {
    this.rootView = rootView;
    this.productionShareIv = productionShareIv;
    this.productionShareTv = productionShareTv;
    this.productionStatus = productionStatus;
    this.productionTvThumb = productionTvThumb;
    this.productionTvTime = productionTvTime;
    this.productionTvTitle = productionTvTitle;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
