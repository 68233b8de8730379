/*
 * Binds the production operation layout, a LinearLayout whose only required child is the
 * ivOperation image. inflate builds the tree from R.layout.layout_production_operation and passes
 * it to bind. bind finds the image and stores it with the root, or throws NullPointerException
 * naming R.id.iv_operation when it is absent.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutProductionOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public static LayoutProductionOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductionOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_production_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductionOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // This is the only lookup, so R.id.iv_operation is the only ID the failure message can name.
      id = R.id.iv_operation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      // The cast requires the outermost view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new LayoutProductionOperationBinding((LinearLayout) rootView, ivOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutProductionOperationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOperation) {
    this.rootView = rootView;
    this.ivOperation = ivOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
