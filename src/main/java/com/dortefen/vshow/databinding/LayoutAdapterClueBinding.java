/*
 * Binds the layout_adapter_clue layout: a ConstraintLayout root holding one MaterialDivider and
 * fourteen TextViews. Most of them form label and value groups (age, gender, phone number, update
 * time and one more numbered group), plus nickname, look_clue, and separate call and copy views.
 * inflate builds the tree and calls bind, which searches for all fifteen children by id in a fixed
 * order. bind returns a binding only when every lookup succeeds. The first absent id ends the
 * search and is reported by resource name in a NullPointerException.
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

public final class LayoutAdapterClueBinding implements ViewBinding {
  /**
   * All fields are final. When built by bind, they refer to views inside the tree under rootView,
   * so changing them changes the shown layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView ageValueText;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView genderValueText;

  @NonNull
  public final TextView lookClueText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView phoneNumberCallText;

  @NonNull
  public final TextView phoneNumberValueText;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final TextView updateTimeValueText;

  @NonNull
  public final TextView wechatNumberText;

  @NonNull
  public final TextView wechatNumberCopyText;

  @NonNull
  public final TextView wechatNumberValueText;

  /**
   * Arguments are stored in declared order with no checks. bind is the path that guarantees none
   * of them is null.
   */
  public LayoutAdapterClueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull TextView ageValue, @NonNull MaterialDivider divider, @NonNull TextView gender,
      @NonNull TextView genderValue, @NonNull TextView lookClue, @NonNull TextView nickname,
      @NonNull TextView phoneNumber, @NonNull TextView phoneNumberCall,
      @NonNull TextView phoneNumberValue, @NonNull TextView updateTime,
      @NonNull TextView updateTimeValue, @NonNull TextView wechatNumber,
      @NonNull TextView wechatNumberCopy, @NonNull TextView wechatNumberValue) {
    this.rootView = rootView;
    this.ageText = age;
    this.ageValueText = ageValue;
    this.divider = divider;
    this.genderText = gender;
    this.genderValueText = genderValue;
    this.lookClueText = lookClue;
    this.nicknameText = nickname;
    this.phoneNumberText = phoneNumber;
    this.phoneNumberCallText = phoneNumberCall;
    this.phoneNumberValueText = phoneNumberValue;
    this.updateTimeText = updateTime;
    this.updateTimeValueText = updateTimeValue;
    this.wechatNumberText = wechatNumber;
    this.wechatNumberCopyText = wechatNumberCopy;
    this.wechatNumberValueText = wechatNumberValue;
  }

  /**
   * ViewBinding's getRoot, narrowed to ConstraintLayout so callers get the concrete type without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterClueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used for layout params. addView then attaches
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R2.layout.layout_adapter_clue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterClueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the constructor's argument order, so a missing view is reported in that
    // order. For example, a layout lacking both gender and nickname reports gender.
    missingId: {
      id = R2.id.age;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R2.id.age_value;
      TextView ageValueText = ViewBindings.findChildViewById(rootView, id);
      if (ageValueText == null) {
        break missingId;
      }

      // findChildViewById takes its result type from the variable, so a view under this id that is
      // not a MaterialDivider throws ClassCastException instead of breaking out.
      id = R2.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R2.id.gender;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R2.id.gender_value;
      TextView genderValueText = ViewBindings.findChildViewById(rootView, id);
      if (genderValueText == null) {
        break missingId;
      }

      id = R2.id.look_clue;
      TextView lookClueText = ViewBindings.findChildViewById(rootView, id);
      if (lookClueText == null) {
        break missingId;
      }

      id = R2.id.nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R2.id.phone_number;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      // phone_number_call is a third required view of the phone group. It is looked up between the
      // label and the value.
      id = R2.id.phone_number_call;
      TextView phoneNumberCallText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberCallText == null) {
        break missingId;
      }

      id = R2.id.phone_number_value;
      TextView phoneNumberValueText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValueText == null) {
        break missingId;
      }

      id = R2.id.update_time;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      id = R2.id.update_time_value;
      TextView updateTimeValueText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeValueText == null) {
        break missingId;
      }

      id = R2.id.wechat_number;
      TextView wechatNumberText = ViewBindings.findChildViewById(rootView, id);
      if (wechatNumberText == null) {
        break missingId;
      }

      // The copy view is checked between the label and the value of its group, matching the
      // constructor's parameter order.
      id = R2.id.wechat_number_copy;
      TextView wechatNumberCopyText = ViewBindings.findChildViewById(rootView, id);
      if (wechatNumberCopyText == null) {
        break missingId;
      }

      id = R2.id.wechat_number_value;
      TextView wechatNumberValueText = ViewBindings.findChildViewById(rootView, id);
      if (wechatNumberValueText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutAdapterClueBinding((ConstraintLayout) rootView, ageText, ageValueText,
          divider, genderText, genderValueText, lookClueText, nicknameText, phoneNumberText,
          phoneNumberCallText, phoneNumberValueText, updateTimeText, updateTimeValueText,
          wechatNumberText, wechatNumberCopyText, wechatNumberValueText);
    }
    // Because each break skips the remaining assignments, id holds exactly the lookup that failed,
    // and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
