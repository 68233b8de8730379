/*
 * Gives typed, non-null references to the views of the drama creation layout. Callers either
 * inflate the layout through one of the two inflate methods, which always end in bind, or pass an
 * already inflated root straight to bind. bind looks up twenty child views in a fixed order and
 * hands them, with the root, to the constructor. If any of those IDs is missing from the layout,
 * bind throws instead of returning a partly filled binding.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class FragmentDramaCreateBinding implements ViewBinding {
  /**
   * Root of the layout, stored as the CoordinatorLayout that bind casts it to; getRoot returns
   * this same object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Every field is final and set once by the constructor, so a binding points at the same view
   * objects for its whole life. Binding a new layout needs a new instance.
   */
  @NonNull
  public final ConstraintLayout clCreateDrama;

  @NonNull
  public final TextView createDrama;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etServiceSpot;

  @NonNull
  public final EditText etServiceType;

  @NonNull
  public final EditText etStoreName;

  @NonNull
  public final FrameLayout flCreateDrama;

  @NonNull
  public final LinearLayout llDramaStyle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvDramaStyle;

  @NonNull
  public final RecyclerView rvServiceSpot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBusinessDirection;

  @NonNull
  public final TextView tvBusinessDirectionValue;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNotNeedMaterialHint;

  @NonNull
  public final TextView tvScriptStyle;

  @NonNull
  public final TextView tvServiceSpot;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Stores each argument unchanged and does no lookups or checks, so the non-null fields rely on
   * the caller. bind meets that by passing only views it actually found.
   */
  public FragmentDramaCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clCreateDrama, @NonNull TextView createDrama,
      @NonNull EditText etCity, @NonNull EditText etServiceSpot, @NonNull EditText etServiceType,
      @NonNull EditText etStoreName, @NonNull FrameLayout flCreateDrama,
      @NonNull LinearLayout llDramaStyle, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvDramaStyle, @NonNull RecyclerView rvServiceSpot,
      @NonNull Toolbar toolbar, @NonNull TextView tvBusinessDirection,
      @NonNull TextView tvBusinessDirectionValue, @NonNull TextView tvCity,
      @NonNull TextView tvNotNeedMaterialHint, @NonNull TextView tvScriptStyle,
      @NonNull TextView tvServiceSpot, @NonNull TextView tvServiceType,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.clCreateDrama = clCreateDrama;
    this.createDrama = createDrama;
    this.etCity = etCity;
    this.etServiceSpot = etServiceSpot;
    this.etServiceType = etServiceType;
    this.etStoreName = etStoreName;
    this.flCreateDrama = flCreateDrama;
    this.llDramaStyle = llDramaStyle;
    this.nestedScrollView = nestedScrollView;
    this.rvDramaStyle = rvDramaStyle;
    this.rvServiceSpot = rvServiceSpot;
    this.toolbar = toolbar;
    this.tvBusinessDirection = tvBusinessDirection;
    this.tvBusinessDirectionValue = tvBusinessDirectionValue;
    this.tvCity = tvCity;
    this.tvNotNeedMaterialHint = tvNotNeedMaterialHint;
    this.tvScriptStyle = tvScriptStyle;
    this.tvServiceSpot = tvServiceSpot;
    this.tvServiceType = tvServiceType;
    this.tvStoreName = tvStoreName;
  }

  /**
   * Returns the narrower CoordinatorLayout type allowed by ViewBinding, so callers can use the
   * root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the final parent is known.
   */
  @NonNull
  public static FragmentDramaCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static FragmentDramaCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. The parent, if given, only supplies
    // layout params, and inflate then returns the layout's own root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R2.layout.fragment_drama_create, parent, false);
    // The root is added as the parent's last child before bind runs, so if an ID is missing, bind
    // throws after the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout. ViewBindings.findChildViewById searches the
   * descendants of rootView but not rootView itself. A root that is not a CoordinatorLayout fails
   * at the cast with ClassCastException, but only after all twenty lookups succeed.
   */
  @NonNull
  public static FragmentDramaCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID it is about to look up in id before the lookup, so a null result
    // leaves id naming exactly that view. For example, if et_city is absent, cl_create_drama and
    // createDrama are found first, id then holds et_city, and the error names it.
    missingId: {
      id = R2.id.cl_create_drama;
      ConstraintLayout clCreateDrama = ViewBindings.findChildViewById(rootView, id);
      if (clCreateDrama == null) {
        break missingId;
      }

      id = R2.id.createDrama;
      TextView createDrama = ViewBindings.findChildViewById(rootView, id);
      if (createDrama == null) {
        break missingId;
      }

      id = R2.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R2.id.et_service_spot;
      EditText etServiceSpot = ViewBindings.findChildViewById(rootView, id);
      if (etServiceSpot == null) {
        break missingId;
      }

      id = R2.id.et_service_type;
      EditText etServiceType = ViewBindings.findChildViewById(rootView, id);
      if (etServiceType == null) {
        break missingId;
      }

      id = R2.id.et_store_name;
      EditText etStoreName = ViewBindings.findChildViewById(rootView, id);
      if (etStoreName == null) {
        break missingId;
      }

      id = R2.id.fl_create_drama;
      FrameLayout flCreateDrama = ViewBindings.findChildViewById(rootView, id);
      if (flCreateDrama == null) {
        break missingId;
      }

      id = R2.id.ll_drama_style;
      LinearLayout llDramaStyle = ViewBindings.findChildViewById(rootView, id);
      if (llDramaStyle == null) {
        break missingId;
      }

      id = R2.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R2.id.rv_drama_style;
      RecyclerView rvDramaStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvDramaStyle == null) {
        break missingId;
      }

      id = R2.id.rv_service_spot;
      RecyclerView rvServiceSpot = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceSpot == null) {
        break missingId;
      }

      id = R2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R2.id.tv_business_direction;
      TextView tvBusinessDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessDirection == null) {
        break missingId;
      }

      id = R2.id.tv_business_direction_value;
      TextView tvBusinessDirectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessDirectionValue == null) {
        break missingId;
      }

      id = R2.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R2.id.tv_not_need_material_hint;
      TextView tvNotNeedMaterialHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNeedMaterialHint == null) {
        break missingId;
      }

      id = R2.id.tv_script_style;
      TextView tvScriptStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptStyle == null) {
        break missingId;
      }

      id = R2.id.tv_service_spot;
      TextView tvServiceSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceSpot == null) {
        break missingId;
      }

      id = R2.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R2.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null, which is what makes every NonNull
      // field hold.
      return new FragmentDramaCreateBinding((CoordinatorLayout) rootView, clCreateDrama,
          createDrama, etCity, etServiceSpot, etServiceType, etStoreName, flCreateDrama,
          llDramaStyle, nestedScrollView, rvDramaStyle, rvServiceSpot, toolbar, tvBusinessDirection,
          tvBusinessDirectionValue, tvCity, tvNotNeedMaterialHint, tvScriptStyle, tvServiceSpot,
          tvServiceType, tvStoreName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. If
    // the ID has no name in rootView's resources, this call throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
