/*
 * Binds the activity_permission_management layout, exposing its toolbar, two LinearLayout rows, a
 * SwitchCompat and four TextViews as final fields under a CoordinatorLayout root. Construction
 * goes through bind, which is reached either directly with an existing view or via inflate, which
 * first inflates the layout. bind checks the eight children in declaration order and stops at the
 * first missing one, so the message reports only that id even when several are absent. Holders of
 * the binding can rely on every field being non-null.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R;

public final class ActivityPermissionManagementBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final LinearLayout requestNotification;

  /**
   * Typed as SwitchCompat, so the view with this id must be that class or a subclass for the
   * assignment in bind to succeed rather than throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchReadClipboard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClipboardLabel;

  @NonNull
  public final TextView tvNotificationCloseTips;

  @NonNull
  public final TextView tvNotificationEnableStatus;

  @NonNull
  public final TextView tvNotificationLabel;

  public ActivityPermissionManagementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout flContainer, @NonNull LinearLayout requestNotification,
      @NonNull SwitchCompat switchReadClipboard, @NonNull Toolbar toolbar,
      @NonNull TextView tvClipboardLabel, @NonNull TextView tvNotificationCloseTips,
      @NonNull TextView tvNotificationEnableStatus, @NonNull TextView tvNotificationLabel) {
    this.root = rootView;
    this.flContainer = flContainer;
    this.requestNotification = requestNotification;
    this.switchReadClipboard = switchReadClipboard;
    this.toolbar = toolbar;
    this.tvClipboardLabel = tvClipboardLabel;
    this.tvNotificationCloseTips = tvNotificationCloseTips;
    this.tvNotificationEnableStatus = tvNotificationEnableStatus;
    this.tvNotificationLabel = tvNotificationLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the returned root has
    // no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only lets the inflater derive layout parameters; the view is attached
    // solely by addView below, which fails with NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_permission_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionManagementBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order; each assigns id before searching so that a break leaves behind
      // the id of the view that was not found.
      id = R.id.fl_container;
      LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.request_notification;
      LinearLayout requestNotification = ViewBindings.findChildViewById(rootView, id);
      if (requestNotification == null) {
        break missingId;
      }

      id = R.id.switch_read_clipboard;
      SwitchCompat switchReadClipboard = ViewBindings.findChildViewById(rootView, id);
      if (switchReadClipboard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_label;
      TextView tvClipboardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardLabel == null) {
        break missingId;
      }

      id = R.id.tv_notification_close_tips;
      TextView tvNotificationCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCloseTips == null) {
        break missingId;
      }

      id = R.id.tv_notification_enable_status;
      TextView tvNotificationEnableStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationEnableStatus == null) {
        break missingId;
      }

      id = R.id.tv_notification_label;
      TextView tvNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLabel == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the inflated root to be a CoordinatorLayout.
      return new ActivityPermissionManagementBinding((CoordinatorLayout) rootView, flContainer,
          requestNotification, switchReadClipboard, toolbar, tvClipboardLabel,
          tvNotificationCloseTips, tvNotificationEnableStatus, tvNotificationLabel);
    }
    // Example: if only tv_notification_label is absent, the seven earlier lookups pass, id is
    // R.id.tv_notification_label, and the exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
