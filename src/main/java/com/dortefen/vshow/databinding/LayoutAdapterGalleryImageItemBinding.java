/*
 * Wraps the gallery image item layout and holds direct references to its thirteen child views, so
 * callers read fields instead of repeating ID lookups. Callers either call inflate, which inflates
 * the layout resource and hands the root to bind, or call bind on a root that is already inflated.
 * bind looks up each required child by ID in a fixed order and throws as soon as one is absent, so
 * an instance returned by bind has every field set. The root must be a FrameLayout, because bind
 * casts it before construction.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources3.R2;

public final class LayoutAdapterGalleryImageItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot returns this same instance.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clOperation;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final ShapeableImageView ivThumbnailOverlay;

  @NonNull
  public final TextView mark;

  @NonNull
  public final LinearLayout markContainer;

  @NonNull
  public final View readStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView watermark;

  /**
   * Never attaches anything: it passes a null parent and false, so the root is inflated without a
   * parent to supply its layout parameters.
   */
  @NonNull
  public static LayoutAdapterGalleryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterGalleryImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. With a parent given, this
    // form returns the inflated root rather than the parent, and the parent only supplies layout
    // parameters. The explicit addView below then does the attaching, so bind always receives the
    // item root.
    View root = inflater.inflate(R2.layout.layout_adapter_gallery_image_item, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterGalleryImageItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still holds the ID that was not
    // found, which the error below reports.
    int id;
    // Any failed lookup breaks out of this labeled block and skips construction. Lookups run in
    // the order written, so if both cl_container and watermark are missing, only cl_container is
    // named in the exception.
    missingId: {
      id = R2.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R2.id.cl_operation;
      ConstraintLayout clOperation = ViewBindings.findChildViewById(rootView, id);
      if (clOperation == null) {
        break missingId;
      }

      id = R2.id.iv_operation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R2.id.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R2.id.iv_thumbnail_overlay;
      ShapeableImageView ivThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailOverlay == null) {
        break missingId;
      }

      id = R2.id.mark;
      TextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R2.id.mark_container;
      LinearLayout markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R2.id.read_status;
      View readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }

      id = R2.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R2.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R2.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R2.id.watermark;
      TextView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutAdapterGalleryImageItemBinding((FrameLayout) rootView, clContainer,
          clOperation, ivOperation, ivThumbnail, ivThumbnailOverlay, mark, markContainer,
          readStatus, tvDate, tvDuration, tvStatus, tvTitle, watermark);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the views as given and checks nothing itself; bind is the path that ensures each one
   * was found.
   */
  public LayoutAdapterGalleryImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clOperation,
      @NonNull ImageView ivOperation, @NonNull ShapeableImageView ivThumbnail,
      @NonNull ShapeableImageView ivThumbnailOverlay, @NonNull TextView mark,
      @NonNull LinearLayout markContainer, @NonNull View readStatus, @NonNull TextView tvDate,
      @NonNull TextView tvDuration, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView watermark) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clOperation = clOperation;
    this.ivOperation = ivOperation;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailOverlay = ivThumbnailOverlay;
    this.mark = mark;
    this.markContainer = markContainer;
    this.readStatus = readStatus;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.watermark = watermark;
  }

  /**
   * Implements ViewBinding with the return type narrowed to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
