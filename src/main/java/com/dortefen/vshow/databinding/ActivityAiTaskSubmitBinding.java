/*
 * Binds the activity_ai_task_submit layout's eight views, the CoordinatorLayout root plus seven
 * children, to final fields for the submit screen's code to use. inflate builds the tree from the
 * layout and hands it to bind; bind can also be called on an existing tree. bind looks up the
 * seven children one at a time in a fixed order and constructs the binding only after every one is
 * found, so a binding never holds a null view. The first child not found stops the lookups and is
 * reported by resource name in a NullPointerException.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import resources.R;

/**
 * Binding for activity_ai_task_submit.
 * Holds the AI task submit screen: the streamed message list, the progress tips and the bottom bar.
 */
public final class ActivityAiTaskSubmitBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView btnGoAiGenerating;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SpinKitView spinKit;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    public ActivityAiTaskSubmitBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull TextView btnGoAiGenerating,
            @NonNull RecyclerView recyclerView, @NonNull SpinKitView spinKit,
            @NonNull TextView tips, @NonNull TextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnGoAiGenerating = btnGoAiGenerating;
        this.recyclerView = recyclerView;
        this.spinKit = spinKit;
        this.tips = tips;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same root view the binding was built from; it is typed as CoordinatorLayout
        // because bind casts the root to that type.
        return rootView;
    }

    @NonNull
    public static ActivityAiTaskSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiTaskSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root; parent, when given, only shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.activity_ai_task_submit, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiTaskSubmitBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns each failed lookup into a jump to the error path below, with id
        // left at the ID that failed. For example, if tips is missing, the first four lookups
        // succeed and the break leaves id equal to R.id.tips.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btn_go_ai_generating;
            TextView btnGoAiGenerating = ViewBindings.findChildViewById(rootView, id);
            if (btnGoAiGenerating == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.spin_kit;
            SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
            if (spinKit == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout fails this cast with a ClassCastException
            // even when every child was found.
            return new ActivityAiTaskSubmitBinding((CoordinatorLayout) rootView, bottomLayout,
                    btnGoAiGenerating, recyclerView, spinKit, tips, title, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
