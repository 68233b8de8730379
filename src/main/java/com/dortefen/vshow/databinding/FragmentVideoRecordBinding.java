/*
 * Binds the fragment_video_record layout, whose FrameLayout root carries a CameraX PreviewView, an
 * AppBarLayout, a title text, back and avatar icons, camera-flip and start-record icons, and a
 * tips LinearLayout with two text views. Callers get an instance from either inflate overload, or
 * from bind on an existing tree. bind resolves ten children by id in a fixed order and stops at
 * the first absent one with a NullPointerException naming it. Every field is final and set once in
 * the constructor.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import resources.R;

public final class FragmentVideoRecordBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCameraFlip;

    @NonNull
    public final ImageView ivStartRecord;

    /**
     * CameraX preview surface. This class only holds the reference and attaches no camera to it.
     */
    @NonNull
    public final PreviewView previewViewCamera;

    @NonNull
    public final TextView tips;

    /**
     * Looked up on its own, like tips and tipsCountDown; bind does not check that those texts sit
     * inside this container.
     */
    @NonNull
    public final LinearLayout tipsContainer;

    @NonNull
    public final TextView tipsCountDown;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes eleven arguments in the order bind passes them. Four are ImageViews and three are
     * TextViews, so swapping two of the same type still compiles.
     */
    public FragmentVideoRecordBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull ImageView ivAvatar,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivCameraFlip,
            @NonNull ImageView ivStartRecord,
            @NonNull PreviewView previewViewCamera,
            @NonNull TextView tips,
            @NonNull LinearLayout tipsContainer,
            @NonNull TextView tipsCountDown,
            @NonNull TextView tvTitle) {
        this.root = rootView;
        this.appBar = appBar;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivCameraFlip = ivCameraFlip;
        this.ivStartRecord = ivStartRecord;
        this.previewViewCamera = previewViewCamera;
        this.tips = tips;
        this.tipsContainer = tipsContainer;
        this.tipsCountDown = tipsCountDown;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to attach to, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the FrameLayout root rather than the parent.
        // bind needs that root for its cast.
        View root = inflater.inflate(R.layout.fragment_video_record, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoRecordBinding bind(@NonNull View rootView) {
        // id holds whichever lookup ran last. If iv_camera_flip and tips are both missing, only
        // iv_camera_flip is reported: it is checked fourth and the block exits there, before tips,
        // which is seventh.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_camera_flip;
            ImageView ivCameraFlip = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraFlip == null) {
                break missingId;
            }

            id = R.id.iv_start_record;
            ImageView ivStartRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivStartRecord == null) {
                break missingId;
            }

            // This id name is mixed case (previewView_camera), unlike the snake_case ids around
            // it. It must be referenced exactly as written.
            id = R.id.previewView_camera;
            PreviewView previewViewCamera = ViewBindings.findChildViewById(rootView, id);
            if (previewViewCamera == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tips_container;
            LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tipsContainer == null) {
                break missingId;
            }

            id = R.id.tips_count_down;
            TextView tipsCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tipsCountDown == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, for example when bind is
            // given a view from another layout.
            return new FragmentVideoRecordBinding((FrameLayout) rootView, appBar, ivAvatar, ivBack,
                    ivCameraFlip, ivStartRecord, previewViewCamera, tips, tipsContainer,
                    tipsCountDown, tvTitle);
        }
        // The message carries the full package:id/name form of the id left over from the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
