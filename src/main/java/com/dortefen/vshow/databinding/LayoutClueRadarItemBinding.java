/*
 * Holds typed references to one inflated clue-radar item layout: its root ConstraintLayout and
 * nineteen child views looked up by id. Callers either use an inflate method, which inflates
 * R2.layout.layout_clue_radar_item and passes the result to bind, or call bind directly on a view
 * tree they already hold. bind looks up every child in a fixed order and builds an instance only
 * once all of them are found. An object made through bind therefore never has a null field. A
 * missing child, or a root that is not a ConstraintLayout, makes bind throw instead of returning a
 * partly filled object.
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

import com.google.android.material.divider.MaterialDivider;

import app.resources3.R2;

public final class LayoutClueRadarItemBinding implements ViewBinding {
  /**
   * Top view of the layout, and the object getRoot returns, so callers attach or detach the whole
   * row through it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aiDescription;

  @NonNull
  public final TextView aiDescriptionValue;

  @NonNull
  public final ConstraintLayout aiDescriptionValueContainer;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final TextView clueSource;

  @NonNull
  public final TextView clueSourceValue;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final MaterialDivider dividerBottom;

  /**
   * The view with id guideLine must be a MaterialDivider in the layout, like the two divider
   * fields, or bind fails when it assigns the lookup result.
   */
  @NonNull
  public final MaterialDivider guideLine;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView publishTimeValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAiSuggestion;

  @NonNull
  public final TextView tvAiSuggestionValue;

  @NonNull
  public final TextView tvChangeAiSuggest;

  @NonNull
  public final TextView tvCopyAndJump;

  @NonNull
  public final TextView tvNoInterest;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final TextView userNicknameValue;

  /**
   * Stores the views exactly as given. bind passes them in this parameter order, so adding,
   * removing or reordering a view means changing the fields, this signature and the call in bind
   * together.
   */
  public LayoutClueRadarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiDescription, @NonNull TextView aiDescriptionValue,
      @NonNull ConstraintLayout aiDescriptionValueContainer, @NonNull ConstraintLayout clInfo,
      @NonNull TextView clueSource, @NonNull TextView clueSourceValue,
      @NonNull MaterialDivider divider, @NonNull MaterialDivider dividerBottom,
      @NonNull MaterialDivider guideLine, @NonNull TextView publishTime,
      @NonNull TextView publishTimeValue, @NonNull TextView title, @NonNull TextView tvAiSuggestion,
      @NonNull TextView tvAiSuggestionValue, @NonNull TextView tvChangeAiSuggest,
      @NonNull TextView tvCopyAndJump, @NonNull TextView tvNoInterest,
      @NonNull TextView userNickname, @NonNull TextView userNicknameValue) {
    this.rootView = rootView;
    this.aiDescription = aiDescription;
    this.aiDescriptionValue = aiDescriptionValue;
    this.aiDescriptionValueContainer = aiDescriptionValueContainer;
    this.clInfo = clInfo;
    this.clueSource = clueSource;
    this.clueSourceValue = clueSourceValue;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.guideLine = guideLine;
    this.publishTime = publishTime;
    this.publishTimeValue = publishTimeValue;
    this.title = title;
    this.tvAiSuggestion = tvAiSuggestion;
    this.tvAiSuggestionValue = tvAiSuggestionValue;
    this.tvChangeAiSuggest = tvChangeAiSuggest;
    this.tvCopyAndJump = tvCopyAndJump;
    this.tvNoInterest = tvNoInterest;
    this.userNickname = userNickname;
    this.userNicknameValue = userNicknameValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add it to a parent itself.
   */
  @NonNull
  public static LayoutClueRadarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built from it; attach is
   * always false there. The addView call below does the attaching, so bind gets the inflated root
   * and not the parent that an attaching inflate would return. If attachToParent is true and
   * parent is null, addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutClueRadarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R2.layout.layout_clue_radar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child under rootView by its R2 id, in field order. Each result is assigned to its
   * declared type, so a view that has the right id but a different class throws a
   * ClassCastException rather than being skipped.
   */
  @NonNull
  public static LayoutClueRadarItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R2.id.aiDescription;
      TextView aiDescription = ViewBindings.findChildViewById(rootView, id);
      if (aiDescription == null) {
        break missingId;
      }

      id = R2.id.aiDescriptionValue;
      TextView aiDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (aiDescriptionValue == null) {
        break missingId;
      }

      id = R2.id.aiDescriptionValueContainer;
      ConstraintLayout aiDescriptionValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiDescriptionValueContainer == null) {
        break missingId;
      }

      id = R2.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R2.id.clueSource;
      TextView clueSource = ViewBindings.findChildViewById(rootView, id);
      if (clueSource == null) {
        break missingId;
      }

      id = R2.id.clueSourceValue;
      TextView clueSourceValue = ViewBindings.findChildViewById(rootView, id);
      if (clueSourceValue == null) {
        break missingId;
      }

      id = R2.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R2.id.dividerBottom;
      MaterialDivider dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R2.id.guideLine;
      MaterialDivider guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R2.id.publishTime;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R2.id.publishTimeValue;
      TextView publishTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeValue == null) {
        break missingId;
      }

      id = R2.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R2.id.tvAiSuggestion;
      TextView tvAiSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSuggestion == null) {
        break missingId;
      }

      id = R2.id.tvAiSuggestionValue;
      TextView tvAiSuggestionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSuggestionValue == null) {
        break missingId;
      }

      id = R2.id.tvChangeAiSuggest;
      TextView tvChangeAiSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAiSuggest == null) {
        break missingId;
      }

      id = R2.id.tvCopyAndJump;
      TextView tvCopyAndJump = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAndJump == null) {
        break missingId;
      }

      id = R2.id.tvNoInterest;
      TextView tvNoInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInterest == null) {
        break missingId;
      }

      id = R2.id.userNickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R2.id.userNicknameValue;
      TextView userNicknameValue = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameValue == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The root cast throws a
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new LayoutClueRadarItemBinding((ConstraintLayout) rootView, aiDescription,
          aiDescriptionValue, aiDescriptionValueContainer, clInfo, clueSource, clueSourceValue,
          divider, dividerBottom, guideLine, publishTime, publishTimeValue, title, tvAiSuggestion,
          tvAiSuggestionValue, tvChangeAiSuggest, tvCopyAndJump, tvNoInterest, userNickname,
          userNicknameValue);
    }
    // Suppose tvNoInterest is absent. The first sixteen lookups succeed, id holds
    // R2.id.tvNoInterest at the break, and getResourceName turns it into the full package:id/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException, so code that wants to catch it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
