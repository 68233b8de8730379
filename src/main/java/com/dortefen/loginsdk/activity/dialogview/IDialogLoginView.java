package com.dortefen.loginsdk.activity.dialogview;

import android.view.View;
import android.view.ViewGroup;

/**
 * A login view that the login dialog shows.
 */
public interface IDialogLoginView {

    View createView();

    View createView(ViewGroup parentView, boolean attachToParentView);
}
