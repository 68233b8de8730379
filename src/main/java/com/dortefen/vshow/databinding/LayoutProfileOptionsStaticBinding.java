/*
 * Binds the static profile options screen, a ScrollView holding eight included option rows, and
 * wraps each row in its own LayoutProfileOptionRowBinding. bind finds each row by id in a fixed
 * order and binds it at once, so a row is fully checked before the next one is looked up. The
 * result exposes the rows as nested bindings, letting callers reach a row's title, summary and
 * arrow through fields such as versionRow.title without further lookups.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutProfileOptionsStaticBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Each row field is a nested binding whose getRoot() is that row's RelativeLayout, found under
   * this ScrollView.
   */
  @NonNull
  public final LayoutProfileOptionRowBinding aiManageRow;

  @NonNull
  public final LayoutProfileOptionRowBinding contactRow;

  @NonNull
  public final LayoutProfileOptionRowBinding contentFeedbackRow;

  @NonNull
  public final LayoutProfileOptionRowBinding modelRecordRow;

  @NonNull
  public final LayoutProfileOptionRowBinding myServiceRow;

  @NonNull
  public final LayoutProfileOptionRowBinding permissionsRow;

  @NonNull
  public final LayoutProfileOptionRowBinding unregisterRow;

  @NonNull
  public final LayoutProfileOptionRowBinding versionRow;

  /**
   * Parameters map one-to-one onto the row fields in the same order; since all eight share one
   * type, swapped arguments would still compile and would bind rows to the wrong fields.
   */
  public LayoutProfileOptionsStaticBinding(@NonNull ScrollView rootView,
      @NonNull LayoutProfileOptionRowBinding rowAiManage,
      @NonNull LayoutProfileOptionRowBinding rowContact,
      @NonNull LayoutProfileOptionRowBinding rowContentFeedback,
      @NonNull LayoutProfileOptionRowBinding rowModelRecord,
      @NonNull LayoutProfileOptionRowBinding rowMyService,
      @NonNull LayoutProfileOptionRowBinding rowPermissions,
      @NonNull LayoutProfileOptionRowBinding rowUnregister,
      @NonNull LayoutProfileOptionRowBinding rowVersion) {
    this.rootView = rootView;
    this.aiManageRow = rowAiManage;
    this.contactRow = rowContact;
    this.contentFeedbackRow = rowContentFeedback;
    this.modelRecordRow = rowModelRecord;
    this.myServiceRow = rowMyService;
    this.permissionsRow = rowPermissions;
    this.unregisterRow = rowUnregister;
    this.versionRow = rowVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileOptionsStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileOptionsStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true requires a non-null parent, since the root is added with
    // addView after inflation.
    View root = inflater.inflate(R.layout.layout_profile_options_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileOptionsStaticBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.aiManageRow;
      // Rows are fetched as plain Views because each one is then checked by
      // LayoutProfileOptionRowBinding.bind, which casts its root to RelativeLayout.
      View aiManageRow = ViewBindings.findChildViewById(rootView, id);
      if (aiManageRow == null) {
        break missingId;
      }
      // If this row exists but lacks iv_arrow, summary or title, the nested bind throws with that
      // inner id, so the message names, for example, summary rather than aiManageRow, and later
      // rows are never looked up.
      LayoutProfileOptionRowBinding binding_aiManageRow = LayoutProfileOptionRowBinding.bind(aiManageRow);

      id = R.id.contactRow;
      View contactRow = ViewBindings.findChildViewById(rootView, id);
      if (contactRow == null) {
        break missingId;
      }
      LayoutProfileOptionRowBinding binding_contactRow = LayoutProfileOptionRowBinding.bind(contactRow);

      id = R.id.contentFeedbackRow;
      View contentFeedbackRow = ViewBindings.findChildViewById(rootView, id);
      if (contentFeedbackRow == null) {
        break missingId;
      }
      LayoutProfileOptionRowBinding binding_contentFeedbackRow = LayoutProfileOptionRowBinding.bind(contentFeedbackRow);

      id = R.id.modelRecordRow;
      View modelRecordRow = ViewBindings.findChildViewById(rootView, id);
      if (modelRecordRow == null) {
        break missingId;
      }
      LayoutProfileOptionRowBinding binding_modelRecordRow = LayoutProfileOptionRowBinding.bind(modelRecordRow);

      id = R.id.myServiceRow;
      View myServiceRow = ViewBindings.findChildViewById(rootView, id);
      if (myServiceRow == null) {
        break missingId;
      }
      LayoutProfileOptionRowBinding binding_myServiceRow = LayoutProfileOptionRowBinding.bind(myServiceRow);

      id = R.id.permissionsRow;
      View permissionsRow = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRow == null) {
        break missingId;
      }
      LayoutProfileOptionRowBinding binding_permissionsRow = LayoutProfileOptionRowBinding.bind(permissionsRow);

      id = R.id.unregisterRow;
      View unregisterRow = ViewBindings.findChildViewById(rootView, id);
      if (unregisterRow == null) {
        break missingId;
      }
      LayoutProfileOptionRowBinding binding_unregisterRow = LayoutProfileOptionRowBinding.bind(unregisterRow);

      // versionRow is checked last; a message naming it means all seven earlier rows were found
      // and bound.
      id = R.id.versionRow;
      View versionRow = ViewBindings.findChildViewById(rootView, id);
      if (versionRow == null) {
        break missingId;
      }
      LayoutProfileOptionRowBinding binding_versionRow = LayoutProfileOptionRowBinding.bind(versionRow);

      // The root must be a ScrollView, or this cast throws ClassCastException after all eight rows
      // have already been bound.
      return new LayoutProfileOptionsStaticBinding((ScrollView) rootView, binding_aiManageRow,
          binding_contactRow, binding_contentFeedbackRow, binding_modelRecordRow,
          binding_myServiceRow, binding_permissionsRow, binding_unregisterRow,
          binding_versionRow);
    }
    // Only the outer row ids reach this line; failures inside a row are thrown by the nested bind
    // before any break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
