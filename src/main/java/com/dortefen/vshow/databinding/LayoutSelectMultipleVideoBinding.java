/*
 * Gives typed access to the multiple-video selection layout: a LinearLayout root, a container, a
 * RecyclerView, a title and a required marker. Inflating always routes through bind, which checks
 * each child id in turn. Either it returns a fully populated holder or it throws naming the first
 * child that could not be found.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class LayoutSelectMultipleVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSelectVideo;

    @NonNull
    public final RecyclerView rvSelectVideo;

    @NonNull
    public final TextView tvSelectVideoTitle;

    @NonNull
    public final View viewRequired;

    @NonNull
    public static LayoutSelectMultipleVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSelectMultipleVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflatedView = layoutInflater.inflate(R2.layout.layout_select_multiple_video, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public LayoutSelectMultipleVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSelectVideo, @NonNull RecyclerView rvSelectVideo, @NonNull TextView tvSelectVideoTitle, @NonNull View viewRequired) {
        this.rootView = rootView;
        this.llSelectVideo = llSelectVideo;
        this.rvSelectVideo = rvSelectVideo;
        this.tvSelectVideoTitle = tvSelectVideoTitle;
        this.viewRequired = viewRequired;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSelectMultipleVideoBinding bind(@NonNull View view) {
        // i always holds the id of the current lookup, so the exception message below names the
        // first absent view. For example, if ll_select_video and rv_select_video exist but
        // tv_select_video_title does not, that title's resource name is reported.
        int i = R2.id.ll_select_video;
        LinearLayout llSelectVideo = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (llSelectVideo != null) {
            i = R2.id.rv_select_video;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R2.id.tv_select_video_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R2.id.view_required;
                    View viewRequired = ViewBindings.findChildViewById(view, i);
                    if (viewRequired != null) {
                        // The root is cast to LinearLayout, so another root type raises
                        // ClassCastException.
                        return new LayoutSelectMultipleVideoBinding((LinearLayout) view, llSelectVideo, recyclerView, textView, viewRequired);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
