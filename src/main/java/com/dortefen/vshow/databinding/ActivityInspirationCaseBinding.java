/*
 * Binds the activity_inspiration_case layout, whose root is a ConstraintLayout holding a bottom
 * card, an action button, a video container, and groups of portrait, tag, material and analysis
 * views. inflate creates the tree and passes it to bind. bind resolves twenty-two child views by
 * ID and also reuses the root itself as the inspirationContainer field. Each lookup must succeed
 * in order. The first one that fails stops the process with a NullPointerException naming that
 * resource.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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

/**
 * Holds twenty-four final view references. rootView and inspirationContainer point to the same
 * ConstraintLayout object, so changes made through either field affect one view.
 */
public final class ActivityInspirationCaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomCard;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final HorizontalScrollView materialImagesScroll;

  @NonNull
  public final ConstraintLayout inspirationContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ShapeableImageView portraitImage;

  @NonNull
  public final LinearLayout analysisContentLayout;

  @NonNull
  public final LinearLayout analysisHeaderLayout;

  @NonNull
  public final LinearLayout materialContainer;

  @NonNull
  public final LinearLayout materialImagesLayout;

  @NonNull
  public final LinearLayout portraitContainer;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView analysisDescText;

  @NonNull
  public final TextView analysisText;

  @NonNull
  public final TextView materialDescText;

  @NonNull
  public final TextView portraitDescText;

  @NonNull
  public final TextView tagsDescText;

  @NonNull
  public final TextView tagsTipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Assigns arguments to fields without checks. Many parameters share the types LinearLayout or
   * TextView, so swapped arguments would compile silently; bind's call fixes the intended order.
   */
  public ActivityInspirationCaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomCard, @NonNull TextView actionButton,
      @NonNull HorizontalScrollView materialImagesScroll,
      @NonNull ConstraintLayout inspirationContainer, @NonNull ImageView backIcon,
      @NonNull ImageView expandIcon, @NonNull ShapeableImageView portraitImage,
      @NonNull LinearLayout analysisContentLayout, @NonNull LinearLayout analysisHeaderLayout,
      @NonNull LinearLayout materialContainer, @NonNull LinearLayout materialImagesLayout,
      @NonNull LinearLayout portraitContainer, @NonNull LinearLayout tagsLayout,
      @NonNull LinearLayout tagsContainer, @NonNull LinearLayout textContainer,
      @NonNull TextView analysisDescText, @NonNull TextView analysisText,
      @NonNull TextView materialDescText, @NonNull TextView portraitDescText,
      @NonNull TextView tagsDescText, @NonNull TextView tagsTipText, @NonNull TextView titleText,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.actionButton = actionButton;
    this.materialImagesScroll = materialImagesScroll;
    this.inspirationContainer = inspirationContainer;
    this.backIcon = backIcon;
    this.expandIcon = expandIcon;
    this.portraitImage = portraitImage;
    this.analysisContentLayout = analysisContentLayout;
    this.analysisHeaderLayout = analysisHeaderLayout;
    this.materialContainer = materialContainer;
    this.materialImagesLayout = materialImagesLayout;
    this.portraitContainer = portraitContainer;
    this.tagsLayout = tagsLayout;
    this.tagsContainer = tagsContainer;
    this.textContainer = textContainer;
    this.analysisDescText = analysisDescText;
    this.analysisText = analysisText;
    this.materialDescText = materialDescText;
    this.portraitDescText = portraitDescText;
    this.tagsDescText = tagsDescText;
    this.tagsTipText = tagsTipText;
    this.titleText = titleText;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, the same object as inspirationContainer when built by
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityInspirationCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspirationCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even with a parent, because LayoutInflater.inflate returns the parent
    // when it attaches itself. The manual addView below keeps the return value as the inflated
    // root.
    View root = inflater.inflate(R2.layout.activity_inspiration_case, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspirationCaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // After any break, id holds the ID being looked up when it failed, and the code after the
    // block reports it.
    missingId: {
      id = R2.id.bottom_card;
      LinearLayout bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R2.id.btn_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // HorizontalScrollView is the scrolling wrapper; ll_material_images, looked up later, is a
      // separate required view.
      id = R2.id.hsv_material_images;
      HorizontalScrollView materialImagesScroll = ViewBindings.findChildViewById(rootView, id);
      if (materialImagesScroll == null) {
        break missingId;
      }

      // The root view itself is the inspiration container.
      ConstraintLayout inspirationContainer = (ConstraintLayout) rootView;

      // findChildViewById searches only the root's descendants, so it could never return the root;
      // that is why the container is taken by a direct cast instead. That cast runs before this
      // lookup. A root that is not a ConstraintLayout therefore throws ClassCastException here,
      // ahead of the remaining lookups.
      id = R2.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R2.id.iv_expand;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R2.id.iv_portrait;
      // The portrait is typed as a ShapeableImageView; the ID must refer to that class or a
      // subclass.
      ShapeableImageView portraitImage = ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R2.id.ll_analysis_content;
      LinearLayout analysisContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (analysisContentLayout == null) {
        break missingId;
      }

      id = R2.id.ll_analysis_header;
      LinearLayout analysisHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (analysisHeaderLayout == null) {
        break missingId;
      }

      id = R2.id.ll_material_container;
      LinearLayout materialContainer = ViewBindings.findChildViewById(rootView, id);
      if (materialContainer == null) {
        break missingId;
      }

      id = R2.id.ll_material_images;
      LinearLayout materialImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialImagesLayout == null) {
        break missingId;
      }

      id = R2.id.ll_portrait_container;
      LinearLayout portraitContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitContainer == null) {
        break missingId;
      }

      // ll_tags and ll_tags_container are two distinct IDs, and both must exist.
      id = R2.id.ll_tags;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R2.id.ll_tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R2.id.ll_text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R2.id.tv_analysis_desc;
      TextView analysisDescText = ViewBindings.findChildViewById(rootView, id);
      if (analysisDescText == null) {
        break missingId;
      }

      // tv_analysis_text and tv_analysis_desc are separate required views.
      id = R2.id.tv_analysis_text;
      TextView analysisText = ViewBindings.findChildViewById(rootView, id);
      if (analysisText == null) {
        break missingId;
      }

      id = R2.id.tv_material_desc;
      TextView materialDescText = ViewBindings.findChildViewById(rootView, id);
      if (materialDescText == null) {
        break missingId;
      }

      id = R2.id.tv_portrait_desc;
      TextView portraitDescText = ViewBindings.findChildViewById(rootView, id);
      if (portraitDescText == null) {
        break missingId;
      }

      id = R2.id.tv_tags_desc;
      TextView tagsDescText = ViewBindings.findChildViewById(rootView, id);
      if (tagsDescText == null) {
        break missingId;
      }

      id = R2.id.tv_tags_tip;
      TextView tagsTipText = ViewBindings.findChildViewById(rootView, id);
      if (tagsTipText == null) {
        break missingId;
      }

      id = R2.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The last lookup: once video_container is found, all twenty-two children exist and
      // construction follows.
      id = R2.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as inspirationContainer, matching the
      // earlier cast.
      return new ActivityInspirationCaseBinding((ConstraintLayout) rootView, bottomCard, actionButton,
          materialImagesScroll, inspirationContainer, backIcon, expandIcon, portraitImage,
          analysisContentLayout, analysisHeaderLayout, materialContainer, materialImagesLayout,
          portraitContainer, tagsLayout, tagsContainer, textContainer, analysisDescText,
          analysisText, materialDescText, portraitDescText, tagsDescText, tagsTipText, titleText,
          videoContainer);
    }
    // Only reached by a break. For example, if tv_tags_tip is missing, id equals that ID, and
    // getResourceName yields its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
