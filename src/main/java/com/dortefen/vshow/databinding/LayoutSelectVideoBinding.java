/*
 * Binds the single-video selection layout to six typed child references under a LinearLayout root.
 * The children are a delete icon, a container, a media3 PlayerView, a RelativeLayout around it, a
 * title and a required marker. Both inflate overloads inflate the tree and pass it to bind. bind
 * resolves the children one by one and only constructs the holder once all six are present,
 * otherwise it throws naming the missing id.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class LayoutSelectVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivDeleteVideo;

    @NonNull
    public final LinearLayout llSelectVideo;

    @NonNull
    public final PlayerView playerViewSelect;

    @NonNull
    public final RelativeLayout rlShowVideo;

    @NonNull
    public final TextView tvSelectVideoTitle;

    @NonNull
    public final View viewRequired;

    @NonNull
    public static LayoutSelectVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSelectVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflatedView = layoutInflater.inflate(R2.layout.layout_select_video, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    /**
     * Parameter order follows the lookup order in bind: delete icon, container, player, wrapper,
     * title, marker. Callers building a holder by hand must keep that order.
     */
    public LayoutSelectVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeleteVideo, @NonNull LinearLayout llSelectVideo, @NonNull PlayerView playerViewSelect, @NonNull RelativeLayout rlShowVideo, @NonNull TextView tvSelectVideoTitle, @NonNull View viewRequired) {
        this.rootView = rootView;
        this.ivDeleteVideo = ivDeleteVideo;
        this.llSelectVideo = llSelectVideo;
        this.playerViewSelect = playerViewSelect;
        this.rlShowVideo = rlShowVideo;
        this.tvSelectVideoTitle = tvSelectVideoTitle;
        this.viewRequired = viewRequired;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSelectVideoBinding bind(@NonNull View view) {
        // Six nested checks run in sequence, and i is reassigned before each one. The first null
        // result falls through to the throw with i still set to that id. For example, a missing
        // rl_show_video is reported even though the title and marker are never looked at.
        int i = R2.id.iv_delete_video;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R2.id.ll_select_video;
            LinearLayout llSelectVideo = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (llSelectVideo != null) {
                i = R2.id.player_view_select;
                PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, i);
                if (playerView != null) {
                    i = R2.id.rl_show_video;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R2.id.tv_select_video_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R2.id.view_required;
                            View viewRequired = ViewBindings.findChildViewById(view, i);
                            if (viewRequired != null) {
                                // Only reached when every child was found. The root is cast to
                                // LinearLayout, which fails with ClassCastException for any other
                                // root type.
                                return new LayoutSelectVideoBinding((LinearLayout) view, imageView, llSelectVideo, playerView, relativeLayout, textView, viewRequired);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
