/*
 * Holds typed references to every child view of the home bottom navigation layout so callers can
 * reach them without repeated ID lookups. Callers get an instance from one of the two inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * view that already contains the layout. bind looks up 23 required child IDs in a fixed order. It
 * either hands all of them plus the root to the constructor or throws naming the first missing ID.
 * Once built, the binding exposes only final fields and getRoot and keeps no other state.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortefen.vshow.ui.new_ui.home.widget.BadgeView;
import com.dortefen.vshow.ui.new_ui.widget.GradientTextView;

import resources.R;

/**
 * All references are final and set once in the constructor, so a binding always points at the same
 * view tree it was built from.
 */
public final class ViewHomeBottomNavBinding implements ViewBinding {

    /**
     * Top-level view of the layout; bind casts whatever root it receives to LinearLayout, so a
     * root of another type fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * This and every following view field comes from a successful lookup in bind, which throws
     * before construction if any of them is absent, so they are non-null when created through bind
     * or inflate.
     */
    @NonNull
    public final BadgeView badgeGallery;

    @NonNull
    public final BadgeView badgeMaterial;

    @NonNull
    public final BadgeView badgeProfile;

    @NonNull
    public final BadgeView badgeTemplate;

    /**
     * Typed as plain View, so the lookup accepts whatever element carries blur_background, and
     * only View methods are available without a cast.
     */
    @NonNull
    public final View blurBackground;

    @NonNull
    public final ConstraintLayout creationContainer;

    @NonNull
    public final ConstraintLayout galleryContainer;

    @NonNull
    public final FrameLayout homeNav;

    @NonNull
    public final LinearLayout homeNavContent;

    @NonNull
    public final ImageView ivBottomNavCreate;

    @NonNull
    public final ImageView ivBottomNavGallery;

    @NonNull
    public final ImageView ivBottomNavMaterial;

    @NonNull
    public final ImageView ivBottomNavProfile;

    @NonNull
    public final ImageView ivCreation;

    @NonNull
    public final ConstraintLayout materialContainer;

    @NonNull
    public final FrameLayout placeholder;

    @NonNull
    public final ConstraintLayout profileContainer;

    @NonNull
    public final ConstraintLayout templateContainer;

    @NonNull
    public final GradientTextView tvBottomNavCreate;

    @NonNull
    public final GradientTextView tvBottomNavGallery;

    @NonNull
    public final GradientTextView tvBottomNavHome;

    @NonNull
    public final GradientTextView tvBottomNavMaterial;

    @NonNull
    public final GradientTextView tvBottomNavProfile;

    public ViewHomeBottomNavBinding(@NonNull LinearLayout rootView, @NonNull BadgeView badgeGallery,
            @NonNull BadgeView badgeMaterial, @NonNull BadgeView badgeProfile,
            @NonNull BadgeView badgeTemplate, @NonNull View blurBackground,
            @NonNull ConstraintLayout creationContainer, @NonNull ConstraintLayout galleryContainer,
            @NonNull FrameLayout homeNav, @NonNull LinearLayout homeNavContent,
            @NonNull ImageView ivBottomNavCreate, @NonNull ImageView ivBottomNavGallery,
            @NonNull ImageView ivBottomNavMaterial, @NonNull ImageView ivBottomNavProfile,
            @NonNull ImageView ivCreation, @NonNull ConstraintLayout materialContainer,
            @NonNull FrameLayout placeholder, @NonNull ConstraintLayout profileContainer,
            @NonNull ConstraintLayout templateContainer, @NonNull GradientTextView tvBottomNavCreate,
            @NonNull GradientTextView tvBottomNavGallery, @NonNull GradientTextView tvBottomNavHome,
            @NonNull GradientTextView tvBottomNavMaterial, @NonNull GradientTextView tvBottomNavProfile) {
        this.rootView = rootView;
        this.badgeGallery = badgeGallery;
        this.badgeMaterial = badgeMaterial;
        this.badgeProfile = badgeProfile;
        this.badgeTemplate = badgeTemplate;
        this.blurBackground = blurBackground;
        this.creationContainer = creationContainer;
        this.galleryContainer = galleryContainer;
        this.homeNav = homeNav;
        this.homeNavContent = homeNavContent;
        this.ivBottomNavCreate = ivBottomNavCreate;
        this.ivBottomNavGallery = ivBottomNavGallery;
        this.ivBottomNavMaterial = ivBottomNavMaterial;
        this.ivBottomNavProfile = ivBottomNavProfile;
        this.ivCreation = ivCreation;
        this.materialContainer = materialContainer;
        this.placeholder = placeholder;
        this.profileContainer = profileContainer;
        this.templateContainer = templateContainer;
        this.tvBottomNavCreate = tvBottomNavCreate;
        this.tvBottomNavGallery = tvBottomNavGallery;
        this.tvBottomNavHome = tvBottomNavHome;
        this.tvBottomNavMaterial = tvBottomNavMaterial;
        this.tvBottomNavProfile = tvBottomNavProfile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root passed to the constructor, which is the view that inflate created
        // or the view given to bind.
        return rootView;
    }

    @NonNull
    public static ViewHomeBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no ViewGroup from which to build layout params,
        // and the root's layout_ attributes are not applied until the caller attaches it with its
        // own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeBottomNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent, if any, is used only to create matching
        // layout params, and inflate then returns the layout root itself rather than the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.view_home_bottom_nav, parent, false);
        // When attachToParent is true the caller must supply a non-null parent, since the root is
        // added to it directly here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeBottomNavBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the ID of the view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, landing on the
        // error path below.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss: if both badgeMaterial
            // and placeholder were absent, id would hold R.id.badgeMaterial and only that name
            // would appear in the exception.
            id = R.id.badgeGallery;
            BadgeView badgeGallery = ViewBindings.findChildViewById(rootView, id);
            if (badgeGallery == null) {
                break missingId;
            }

            id = R.id.badgeMaterial;
            BadgeView badgeMaterial = ViewBindings.findChildViewById(rootView, id);
            if (badgeMaterial == null) {
                break missingId;
            }

            id = R.id.badgeProfile;
            BadgeView badgeProfile = ViewBindings.findChildViewById(rootView, id);
            if (badgeProfile == null) {
                break missingId;
            }

            id = R.id.badgeTemplate;
            BadgeView badgeTemplate = ViewBindings.findChildViewById(rootView, id);
            if (badgeTemplate == null) {
                break missingId;
            }

            id = R.id.blur_background;
            View blurBackground = ViewBindings.findChildViewById(rootView, id);
            if (blurBackground == null) {
                break missingId;
            }

            id = R.id.creation_container;
            ConstraintLayout creationContainer = ViewBindings.findChildViewById(rootView, id);
            if (creationContainer == null) {
                break missingId;
            }

            id = R.id.gallery_container;
            ConstraintLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
            if (galleryContainer == null) {
                break missingId;
            }

            id = R.id.home_nav;
            FrameLayout homeNav = ViewBindings.findChildViewById(rootView, id);
            if (homeNav == null) {
                break missingId;
            }

            id = R.id.home_nav_content;
            LinearLayout homeNavContent = ViewBindings.findChildViewById(rootView, id);
            if (homeNavContent == null) {
                break missingId;
            }

            id = R.id.iv_bottom_nav_create;
            ImageView ivBottomNavCreate = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomNavCreate == null) {
                break missingId;
            }

            id = R.id.iv_bottom_nav_gallery;
            ImageView ivBottomNavGallery = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomNavGallery == null) {
                break missingId;
            }

            id = R.id.iv_bottom_nav_material;
            ImageView ivBottomNavMaterial = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomNavMaterial == null) {
                break missingId;
            }

            id = R.id.iv_bottom_nav_profile;
            ImageView ivBottomNavProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomNavProfile == null) {
                break missingId;
            }

            id = R.id.iv_creation;
            ImageView ivCreation = ViewBindings.findChildViewById(rootView, id);
            if (ivCreation == null) {
                break missingId;
            }

            id = R.id.material_container;
            ConstraintLayout materialContainer = ViewBindings.findChildViewById(rootView, id);
            if (materialContainer == null) {
                break missingId;
            }

            id = R.id.placeholder;
            FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.profile_container;
            ConstraintLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileContainer == null) {
                break missingId;
            }

            id = R.id.template_container;
            ConstraintLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
            if (templateContainer == null) {
                break missingId;
            }

            id = R.id.tv_bottom_nav_create;
            GradientTextView tvBottomNavCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomNavCreate == null) {
                break missingId;
            }

            id = R.id.tv_bottom_nav_gallery;
            GradientTextView tvBottomNavGallery = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomNavGallery == null) {
                break missingId;
            }

            id = R.id.tv_bottom_nav_home;
            GradientTextView tvBottomNavHome = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomNavHome == null) {
                break missingId;
            }

            id = R.id.tv_bottom_nav_material;
            GradientTextView tvBottomNavMaterial = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomNavMaterial == null) {
                break missingId;
            }

            id = R.id.tv_bottom_nav_profile;
            GradientTextView tvBottomNavProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomNavProfile == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned a view; the root has not been cast until
            // this point, so a non-LinearLayout root fails here after the lookups have already
            // succeeded.
            return new ViewHomeBottomNavBinding((LinearLayout) rootView, badgeGallery, badgeMaterial,
                    badgeProfile, badgeTemplate, blurBackground, creationContainer,
                    galleryContainer, homeNav, homeNavContent, ivBottomNavCreate, ivBottomNavGallery,
                    ivBottomNavMaterial, ivBottomNavProfile, ivCreation, materialContainer, placeholder,
                    profileContainer, templateContainer, tvBottomNavCreate, tvBottomNavGallery,
                    tvBottomNavHome, tvBottomNavMaterial, tvBottomNavProfile);
        }
        // Turns the numeric ID into its full resource name in Resources.getResourceName's
        // package:type/entry form, so the message names the missing view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended, so a layout missing one
        // required child fails at bind time instead of on first use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
