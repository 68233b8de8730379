/*
 * Binds the item_project layout, a CardView root holding a button, two ImageViews, two TextViews
 * and a RelativeLayout, into one object with a final field per view. Callers inflate it or pass an
 * inflated root to bind, which resolves the six children in order and throws on the first one
 * absent. Once built, the fields and getRoot refer to the same views for the life of the binding.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ItemProjectBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton btnCreateNow;

  @NonNull
  public final ImageView projectImage;

  @NonNull
  public final TextView projectTitle;

  @NonNull
  public final RelativeLayout tagContainer;

  @NonNull
  public final TextView tagContent;

  @NonNull
  public final ImageView titleImage;

  public ItemProjectBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnCreateNow, @NonNull ImageView projectImage,
      @NonNull TextView projectTitle, @NonNull RelativeLayout tagContainer,
      @NonNull TextView tagContent, @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.projectImage = projectImage;
    this.projectTitle = projectTitle;
    this.tagContainer = tagContainer;
    this.tagContent = tagContent;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root; with true the inflater would return
    // parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btnCreateNow;
      // btnCreateNow is checked first, so when several children are missing the message names this
      // one.
      AppCompatButton btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.project_image;
      ImageView projectImage = ViewBindings.findChildViewById(rootView, id);
      if (projectImage == null) {
        break missingId;
      }

      id = R.id.project_title;
      TextView projectTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectTitle == null) {
        break missingId;
      }

      id = R.id.tag_container;
      // The lookup is typed as RelativeLayout, so the assignment throws ClassCastException if the
      // view with that id has another type.
      RelativeLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tag_content;
      TextView tagContent = ViewBindings.findChildViewById(rootView, id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so each constructor argument is non-null;
      // the root cast fails if the layout root is not a CardView.
      return new ItemProjectBinding((CardView) rootView, btnCreateNow, projectImage, projectTitle,
          tagContainer, tagContent, titleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
