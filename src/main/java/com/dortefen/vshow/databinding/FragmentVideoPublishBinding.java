/*
 * Binds the fragment_video_publish layout: a ConstraintLayout root holding a FrameLayout, an
 * included empty view, a RecyclerView, and a SmartRefreshLayout with its ClassicsHeader. inflate
 * builds the tree and hands it to bind. bind resolves the children by id in a fixed order and
 * wraps the empty view in its own LayoutEmptyItemBinding. It throws a NullPointerException naming
 * the first id it cannot find, and the instance only caches the resulting references.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import resources.R;

public final class FragmentVideoPublishBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * This is the same object as root, because bind casts rootView itself instead of looking up a
     * child. Any change made through either field affects that one view.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * A nested binding object for the included layout, not a plain View.
     */
    @NonNull
    public final LayoutEmptyItemBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ClassicsHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Parameter names differ from the field names: videoPublishEmptyView becomes emptyView,
     * videoPublishRecyclerView becomes recyclerView, videoPublishRefresh becomes refreshHeader,
     * and videoPublishSmartRefreshLayout becomes smartRefreshLayout. Arguments therefore match by
     * position only.
     */
    public FragmentVideoPublishBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer,
            @NonNull FrameLayout flContainer,
            @NonNull LayoutEmptyItemBinding videoPublishEmptyView,
            @NonNull RecyclerView videoPublishRecyclerView,
            @NonNull ClassicsHeader videoPublishRefresh,
            @NonNull SmartRefreshLayout videoPublishSmartRefreshLayout) {
        this.root = rootView;
        this.clContainer = clContainer;
        this.flContainer = flContainer;
        this.emptyView = videoPublishEmptyView;
        this.recyclerView = videoPublishRecyclerView;
        this.refreshHeader = videoPublishRefresh;
        this.smartRefreshLayout = videoPublishSmartRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent can still supply layout params. Attaching, if
        // requested, is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_video_publish, parent, false);
        if (attachToParent) {
            // A caller that passes attachToParent as true with a null parent gets a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoPublishBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken straight from rootView with no id check, so a root of another type fails with
            // ClassCastException before any lookup runs.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.video_publish_empty_view;
            View videoPublishEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (videoPublishEmptyView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. A failure inside it therefore
            // surfaces before the recycler view, header or refresh layout are checked.
            LayoutEmptyItemBinding binding_videoPublishEmptyView = LayoutEmptyItemBinding.bind(videoPublishEmptyView);

            id = R.id.video_publish_recycler_view;
            RecyclerView videoPublishRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (videoPublishRecyclerView == null) {
                break missingId;
            }

            id = R.id.video_publish_refresh;
            ClassicsHeader videoPublishRefresh = ViewBindings.findChildViewById(rootView, id);
            if (videoPublishRefresh == null) {
                break missingId;
            }

            id = R.id.video_publish_smart_refresh_layout;
            SmartRefreshLayout videoPublishSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoPublishSmartRefreshLayout == null) {
                break missingId;
            }

            return new FragmentVideoPublishBinding((ConstraintLayout) rootView, clContainer, flContainer,
                    binding_videoPublishEmptyView, videoPublishRecyclerView, videoPublishRefresh,
                    videoPublishSmartRefreshLayout);
        }
        // For example, when only video_publish_refresh is absent, id still holds that value from
        // its lookup, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
