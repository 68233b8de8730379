/*
 * Binds the segmented date picker layout. inflate loads R2.layout.layout_date_picker_segmentation,
 * and bind finds five NumberPicker children for day, hour, minute, month and year under the
 * ConstraintLayout root. The field names differ from the view ids: each npDatetime* id maps to a
 * *Picker field. bind returns only after every picker is found; otherwise it throws naming the
 * first missing id, so an instance made through bind has no null field.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import app.resources3.R2;

public final class LayoutDatePickerSegmentationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final NumberPicker yearPicker;

  /**
   * Parameters run day, hour, minute, month, year, which is the order bind finds them and not
   * calendar order. All five share one type, so passing them in calendar order would compile and
   * would, for example, store the month picker in hourPicker.
   */
  public LayoutDatePickerSegmentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npDatetimeDay, @NonNull NumberPicker npDatetimeHour,
      @NonNull NumberPicker npDatetimeMinute, @NonNull NumberPicker npDatetimeMonth,
      @NonNull NumberPicker npDatetimeYear) {
    this.rootView = rootView;
    this.dayPicker = npDatetimeDay;
    this.hourPicker = npDatetimeHour;
    this.minutePicker = npDatetimeMinute;
    this.monthPicker = npDatetimeMonth;
    this.yearPicker = npDatetimeYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatePickerSegmentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePickerSegmentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so bind gets the inflated root. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R2.layout.layout_date_picker_segmentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatePickerSegmentationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Lookups follow the same day, hour, minute, month, year order, so with both hour and year
      // missing the error names npDatetimeHour.
      id = R2.id.npDatetimeDay;
      NumberPicker npDatetimeDay = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeDay == null) {
        break missingId;
      }

      id = R2.id.npDatetimeHour;
      NumberPicker npDatetimeHour = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeHour == null) {
        break missingId;
      }

      id = R2.id.npDatetimeMinute;
      NumberPicker npDatetimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeMinute == null) {
        break missingId;
      }

      id = R2.id.npDatetimeMonth;
      NumberPicker npDatetimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeMonth == null) {
        break missingId;
      }

      id = R2.id.npDatetimeYear;
      NumberPicker npDatetimeYear = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeYear == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new LayoutDatePickerSegmentationBinding((ConstraintLayout) rootView, npDatetimeDay,
          npDatetimeHour, npDatetimeMinute, npDatetimeMonth, npDatetimeYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
