/*
 * Binds the living layout's root LinearLayout, a TabLayout and a ViewPager2 into final, non-null
 * fields. It has the same shape as FragmentGalleryBinding, but reads the fragment_living layout
 * and different child IDs. Inflation always ends in bind, which finds the tab bar and then the
 * pager and throws with the first missing ID.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources3.R2;

public final class FragmentLivingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from the ID streamingStatusTabLayout, not tab_layout, so the field name does not match
   * the layout ID.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Read from the ID streamingViewPager; an error for this view names that ID, not viewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FragmentLivingBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R2.layout.fragment_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R2.id.streamingStatusTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R2.id.streamingViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentLivingBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
