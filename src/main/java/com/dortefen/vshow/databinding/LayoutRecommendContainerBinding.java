/*
 * Binds the recommend container layout: a LinearLayout root holding a progress card with a
 * ShimmerProgressView and progress text, a works title, and an included media card wrapped in its
 * own ViewMediaCardBinding. bind looks up the children in field order, binds the media card as
 * soon as it is found, and throws on the first missing id. The container field is the root itself
 * rather than a child.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.ui.widget.ShimmerProgressView;

import resources.R;

public final class LayoutRecommendContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardProgress;

  @NonNull
  public final ViewMediaCardBinding mediaCard;

  @NonNull
  public final ShimmerProgressView progressIndicator;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView myWorksTitle;

  @NonNull
  public final TextView progressText;

  public LayoutRecommendContainerBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardProgress, @NonNull ViewMediaCardBinding mediaCard,
      @NonNull ShimmerProgressView progressIndicator, @NonNull LinearLayout root,
      @NonNull TextView tvMyWorksTitle, @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.cardProgress = cardProgress;
    this.mediaCard = mediaCard;
    this.progressIndicator = progressIndicator;
    this.container = root;
    this.myWorksTitle = tvMyWorksTitle;
    this.progressText = tvProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added to it with addView
    // after inflation.
    View root = inflater.inflate(R.layout.layout_recommend_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendContainerBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cardProgress;
      CardView cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.mediaCard;
      // The media card is found as a plain View, and its own binding is built from it by
      // ViewMediaCardBinding.bind before progressIndicator is looked up.
      View mediaCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaCard == null) {
        break missingId;
      }
      ViewMediaCardBinding binding_mediaCard = ViewMediaCardBinding.bind(mediaCard);

      id = R.id.progressIndicator;
      // findChildViewById returns a generic type, so a view of another type under this id throws
      // ClassCastException at this assignment instead of breaking out.
      ShimmerProgressView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // This is taken by cast, not lookup, because findChildViewById only searches the root's
      // children and would not find the root's own id.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.myWorksTitle;
      TextView myWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (myWorksTitle == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new LayoutRecommendContainerBinding((LinearLayout) rootView, cardProgress,
          binding_mediaCard, progressIndicator, container, myWorksTitle, progressText);
    }
    // For example, with the progress card present but myWorksTitle missing, id was last set to
    // myWorksTitle, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
