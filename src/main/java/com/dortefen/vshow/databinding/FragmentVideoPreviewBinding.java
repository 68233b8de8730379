/*
 * Wraps the fragment_video_preview layout so callers reach its confirm text, back icon, media3
 * PlayerView, title and toolbar through final fields. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up each required child by id and throws a NullPointerException
 * naming the first one it cannot find. The object keeps no state beyond these references.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class FragmentVideoPreviewBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only stores references and checks nothing, so a caller other than bind must pass views that
     * come from one tree.
     */
    public FragmentVideoPreviewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView btnConfirm,
            @NonNull ImageView ivBack,
            @NonNull PlayerView playerView,
            @NonNull TextView title,
            @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.btnConfirm = btnConfirm;
        this.ivBack = ivBack;
        this.playerView = playerView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent, so attachToParent has
        // to be false here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the parent only supplies layout params and the
        // returned view is the layout's own root, which is what bind expects to receive.
        View root = inflater.inflate(R.layout.fragment_video_preview, parent, false);
        if (attachToParent) {
            // A caller that asks to attach must pass a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoPreviewBinding bind(@NonNull View rootView) {
        // id always holds the most recent lookup, so after a break it names the missing view. For
        // example, if btn_confirm is found but iv_back is not, the exception reports iv_back and
        // the later ids are never checked.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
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

            // Throws ClassCastException if the root view is not a CoordinatorLayout, for example
            // when bind is given a view from another layout.
            return new FragmentVideoPreviewBinding((CoordinatorLayout) rootView, btnConfirm,
                    ivBack, playerView, title, toolbar);
        }
        // getResourceName returns the package:id/name form, so the message ends in something like
        // ":id/iv_back".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
