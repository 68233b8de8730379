/*
 * Binds the fragment_video_sample layout: a LinearLayout root with an included empty view, a
 * RecyclerView, and a SmartRefreshLayout with a ClassicsHeader. Both inflate overloads end in
 * bind, which checks four ids in order. bind wraps the empty view in LayoutEmptyItemBlackBinding
 * and throws a NullPointerException naming the first missing id.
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

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import resources.R;

public final class FragmentVideoSampleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * A nested binding object for the included layout rather than a bare View.
     */
    @NonNull
    public final LayoutEmptyItemBlackBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ClassicsHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Arguments map to differently named fields: videoSampleEmptyView becomes emptyView,
     * videoSampleRefresh becomes refreshHeader, and so on. They are matched by position.
     */
    public FragmentVideoSampleBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutEmptyItemBlackBinding videoSampleEmptyView,
            @NonNull RecyclerView videoSampleRecyclerView,
            @NonNull ClassicsHeader videoSampleRefresh,
            @NonNull SmartRefreshLayout videoSampleSmartRefreshLayout) {
        this.root = rootView;
        this.emptyView = videoSampleEmptyView;
        this.recyclerView = videoSampleRecyclerView;
        this.refreshHeader = videoSampleRefresh;
        this.smartRefreshLayout = videoSampleSmartRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentVideoSampleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching means the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoSampleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the parent only lends layout params and the returned view
        // is the layout root that bind casts.
        View root = inflater.inflate(R.layout.fragment_video_sample, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoSampleBinding bind(@NonNull View rootView) {
        // id keeps the last id tried. For example, if the recycler view is present but
        // video_sample_refresh is not, the break leaves id at video_sample_refresh, and the
        // refresh layout is never looked up.
        int id;
        missingId: {
            id = R.id.video_sample_empty_view;
            View videoSampleEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (videoSampleEmptyView == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups. Any failure inside it is raised
            // before the recycler view and refresh views are checked.
            LayoutEmptyItemBlackBinding binding_videoSampleEmptyView = LayoutEmptyItemBlackBinding.bind(videoSampleEmptyView);

            id = R.id.video_sample_recycler_view;
            RecyclerView videoSampleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (videoSampleRecyclerView == null) {
                break missingId;
            }

            id = R.id.video_sample_refresh;
            ClassicsHeader videoSampleRefresh = ViewBindings.findChildViewById(rootView, id);
            if (videoSampleRefresh == null) {
                break missingId;
            }

            id = R.id.video_sample_smart_refresh_layout;
            SmartRefreshLayout videoSampleSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoSampleSmartRefreshLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the given tree is not a LinearLayout.
            return new FragmentVideoSampleBinding((LinearLayout) rootView, binding_videoSampleEmptyView,
                    videoSampleRecyclerView, videoSampleRefresh, videoSampleSmartRefreshLayout);
        }
        // The resource name comes back as package:id/name, so the message identifies the exact
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
