/*
 * Binds the child project layout, a LinearLayout root holding a nested LinearLayout and a
 * RecyclerView. inflate creates the tree and calls bind. bind requires both layout_create_xhs and
 * recycler_view and throws an exception naming the first id it cannot find.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class FragmentChildProjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCreateXhs;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentChildProjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCreateXhs, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutCreateXhs = layoutCreateXhs;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_child_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildProjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names layout_create_xhs.
      id = R.id.layout_create_xhs;
      LinearLayout layoutCreateXhs = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateXhs == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentChildProjectBinding((LinearLayout) rootView, layoutCreateXhs, recyclerView);
    }
    // Turns the failing id into its resource name so the thrown message identifies which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
