/*
 * Binds a form layout under a LinearLayout root. It holds start time, end time, video selection
 * and live-streaming link fields with their labels and arrow or delete icons, plus a nested
 * streaming-URL-and-secret component with its own binding. bind walks the ids in a fixed order and
 * hands the nested block to LayoutManagementStreamingUrlSecretComponentBinding.bind, so that
 * class's lookups run in the middle of this one. The first missing id, here or in the nested bind,
 * ends in a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutManagementStandardComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView etBeginTimeArrow;

  @NonNull
  public final EditText etEndTime;

  @NonNull
  public final ImageView etEndTimeArrow;

  @NonNull
  public final EditText etLiveStreamingLink;

  @NonNull
  public final ImageView etLiveStreamingLinkDelete;

  @NonNull
  public final EditText etStartTime;

  @NonNull
  public final ImageView etVideoArrow;

  @NonNull
  public final EditText etVideoSelect;

  /**
   * Holds a binding for an included sub-layout, not a plain view; its own fields reach the URL and
   * secret-key views inside it.
   */
  @NonNull
  public final LayoutManagementStreamingUrlSecretComponentBinding
      layoutManagementStreamingUrlSecretComponent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLiveStreamingLink;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVideoSelect;

  /**
   * Only stores its arguments and checks nothing, so bind is the path that ensures every field
   * refers to a found view.
   */
  public LayoutManagementStandardComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView etBeginTimeArrow, @NonNull EditText etEndTime,
      @NonNull ImageView etEndTimeArrow, @NonNull EditText etLiveStreamingLink,
      @NonNull ImageView etLiveStreamingLinkDelete, @NonNull EditText etStartTime,
      @NonNull ImageView etVideoArrow, @NonNull EditText etVideoSelect,
      @NonNull LayoutManagementStreamingUrlSecretComponentBinding
          layoutManagementStreamingUrlSecretComponent, @NonNull TextView tvEndTime,
      @NonNull TextView tvLiveStreamingLink, @NonNull TextView tvStartTime,
      @NonNull TextView tvVideoSelect) {
    this.rootView = rootView;
    this.etBeginTimeArrow = etBeginTimeArrow;
    this.etEndTime = etEndTime;
    this.etEndTimeArrow = etEndTimeArrow;
    this.etLiveStreamingLink = etLiveStreamingLink;
    this.etLiveStreamingLinkDelete = etLiveStreamingLinkDelete;
    this.etStartTime = etStartTime;
    this.etVideoArrow = etVideoArrow;
    this.etVideoSelect = etVideoSelect;
    this.layoutManagementStreamingUrlSecretComponent = layoutManagementStreamingUrlSecretComponent;
    this.tvEndTime = tvEndTime;
    this.tvLiveStreamingLink = tvLiveStreamingLink;
    this.tvStartTime = tvStartTime;
    this.tvVideoSelect = tvVideoSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManagementStandardComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields a detached root that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManagementStandardComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back from the inflater rather than the parent, because attachToRoot is false;
    // attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.layout_management_standard_component, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManagementStandardComponentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the ids in alphabetical order; any break keeps id on the view that was not
    // found.
    missingId: {
      id = R.id.et_begin_time_arrow;
      ImageView etBeginTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (etBeginTimeArrow == null) {
        break missingId;
      }

      id = R.id.et_end_time;
      EditText etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_end_time_arrow;
      ImageView etEndTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (etEndTimeArrow == null) {
        break missingId;
      }

      id = R.id.et_live_streaming_link;
      EditText etLiveStreamingLink = ViewBindings.findChildViewById(rootView, id);
      if (etLiveStreamingLink == null) {
        break missingId;
      }

      id = R.id.et_live_streaming_link_delete;
      ImageView etLiveStreamingLinkDelete = ViewBindings.findChildViewById(rootView, id);
      if (etLiveStreamingLinkDelete == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      EditText etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.et_video_arrow;
      ImageView etVideoArrow = ViewBindings.findChildViewById(rootView, id);
      if (etVideoArrow == null) {
        break missingId;
      }

      id = R.id.et_video_select;
      EditText etVideoSelect = ViewBindings.findChildViewById(rootView, id);
      if (etVideoSelect == null) {
        break missingId;
      }

      // The included block is first looked up as a plain View. A null here means the include
      // itself is absent, and the message names the include's id.
      id = R.id.layout_management_streaming_url_secret_component;
      View layoutManagementStreamingUrlSecretComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutManagementStreamingUrlSecretComponent == null) {
        break missingId;
      }
      // Binding the include runs that component's six lookups on its own root. If one fails, its
      // exception, naming the inner id, propagates out of this bind and nothing below runs.
      LayoutManagementStreamingUrlSecretComponentBinding binding__layoutManagementStreamingUrlSecretComponent = LayoutManagementStreamingUrlSecretComponentBinding.bind(layoutManagementStreamingUrlSecretComponent);

      // Lookups resume on this root after the include, so the labels below are checked only once
      // the nested binding has succeeded.
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_live_streaming_link;
      TextView tvLiveStreamingLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStreamingLink == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_video_select;
      TextView tvVideoSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSelect == null) {
        break missingId;
      }

      // Argument order must match the constructor, which follows the same alphabetical id order as
      // the lookups. Swapping two EditTexts or two ImageViews here would still compile.
      return new LayoutManagementStandardComponentBinding((LinearLayout) rootView, etBeginTimeArrow,
          etEndTime, etEndTimeArrow, etLiveStreamingLink, etLiveStreamingLinkDelete, etStartTime,
          etVideoArrow, etVideoSelect, binding__layoutManagementStreamingUrlSecretComponent,
          tvEndTime, tvLiveStreamingLink, tvStartTime, tvVideoSelect);
    }
    // Example: if the end-time label is missing, the message ends with its resource name in
    // package:id/tv_end_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
