/*
 * Holds typed references to the management screen: a coordinator root with a toolbar, a
 * create-live-streaming text, a loading progress bar and three included component layouts, each
 * wrapped in its own nested binding. bind resolves the direct views by ID. For each included
 * layout it finds that layout's root view and hands it to the layout's binding class, so one call
 * builds the whole tree of bindings. Any missing ID ends the search and throws
 * NullPointerException with that ID's resource name.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ActivityManagementBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView createLiveStreaming;

  /**
   * Nested binding fields are how callers reach views inside the included layouts; the views they
   * expose are defined by those binding classes.
   */
  @NonNull
  public final LayoutManagementPasteParseComponentBinding layoutManagementPasteParseComponent;

  @NonNull
  public final LayoutManagementStandardComponentBinding layoutManagementStandardComponent;

  @NonNull
  public final LayoutPlatformComponentBinding layoutPlatformComponent;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final Toolbar toolbar;

  public ActivityManagementBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView createLiveStreaming,
      @NonNull LayoutManagementPasteParseComponentBinding layoutManagementPasteParseComponent,
      @NonNull LayoutManagementStandardComponentBinding layoutManagementStandardComponent,
      @NonNull LayoutPlatformComponentBinding layoutPlatformComponent, @NonNull ProgressBar loadingProgressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.createLiveStreaming = createLiveStreaming;
    this.layoutManagementPasteParseComponent = layoutManagementPasteParseComponent;
    this.layoutManagementStandardComponent = layoutManagementStandardComponent;
    this.layoutPlatformComponent = layoutPlatformComponent;
    this.loadingProgressBar = loadingProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens afterwards,
    // so bind always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters for the error message: the first null lookup stops the block, so the exception
    // names that view even if later ones are also missing.
    missingId: {
      id = R.id.create_live_streaming;
      TextView createLiveStreaming = ViewBindings.findChildViewById(rootView, id);
      if (createLiveStreaming == null) {
        break missingId;
      }

      id = R.id.layout_management_paste_parse_component;
      View pasteParseComponent = ViewBindings.findChildViewById(rootView, id);
      if (pasteParseComponent == null) {
        break missingId;
      }
      // Each nested bind runs right after its root is found and before the next lookup here, so
      // anything it throws happens before this layout's later IDs are checked.
      LayoutManagementPasteParseComponentBinding pasteParseComponentBinding =
          LayoutManagementPasteParseComponentBinding.bind(pasteParseComponent);

      id = R.id.layout_management_standard_component;
      View standardComponent = ViewBindings.findChildViewById(rootView, id);
      if (standardComponent == null) {
        break missingId;
      }
      LayoutManagementStandardComponentBinding standardComponentBinding =
          LayoutManagementStandardComponentBinding.bind(standardComponent);

      id = R.id.layout_platform_component;
      View platformComponent = ViewBindings.findChildViewById(rootView, id);
      if (platformComponent == null) {
        break missingId;
      }
      LayoutPlatformComponentBinding platformComponentBinding = LayoutPlatformComponentBinding.bind(platformComponent);

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every required view was found; the root is cast to CoordinatorLayout, which fails with
      // ClassCastException for any other root type.
      return new ActivityManagementBinding((CoordinatorLayout) rootView, createLiveStreaming,
          pasteParseComponentBinding, standardComponentBinding, platformComponentBinding, loadingProgressBar,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
