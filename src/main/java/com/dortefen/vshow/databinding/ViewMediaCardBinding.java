/*
 * Binds the media card layout so callers get its ten required child views as typed final fields,
 * along with the CardView root. The inflate overloads inflate view_media_card and pass the root to
 * bind. bind looks each child up by ID in a fixed order and either builds the binding or throws
 * NullPointerException naming the first ID it could not find.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import resources.R;

/**
 * 媒体卡片视图绑定：对应 view_media_card.xml。
 */
public final class ViewMediaCardBinding implements ViewBinding {

    /**
     * bind casts the received root to CardView, so the layout's top-level element must be a
     * CardView or a subclass.
     */
    @NonNull
    public final CardView rootView;

    /**
     * Declared as TextView, so the element with btn_action must be a TextView or a subclass such
     * as Button for the assignment in bind to succeed.
     */
    @NonNull
    public final TextView btnAction;

    @NonNull
    public final MaterialCardView cardReferImages;

    @NonNull
    public final LinearLayout containerPlaceholders;

    @NonNull
    public final FrameLayout flReferStack;

    @NonNull
    public final ShapeableImageView ivThumb;

    @NonNull
    public final TextView tvInfoPrimary;

    @NonNull
    public final TextView tvInfoSecondary;

    @NonNull
    public final TextView tvPlaceholderLabel;

    @NonNull
    public final TextView tvReferText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the eleven references as given without checks; bind is the path that guarantees each
     * one was found.
     */
    public ViewMediaCardBinding(@NonNull CardView rootView, @NonNull TextView btnAction,
            @NonNull MaterialCardView cardReferImages, @NonNull LinearLayout containerPlaceholders,
            @NonNull FrameLayout flReferStack, @NonNull ShapeableImageView ivThumb,
            @NonNull TextView tvInfoPrimary, @NonNull TextView tvInfoSecondary,
            @NonNull TextView tvPlaceholderLabel, @NonNull TextView tvReferText,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.cardReferImages = cardReferImages;
        this.containerPlaceholders = containerPlaceholders;
        this.flReferStack = flReferStack;
        this.ivThumb = ivThumb;
        this.tvInfoPrimary = tvInfoPrimary;
        this.tvInfoSecondary = tvInfoSecondary;
        this.tvPlaceholderLabel = tvPlaceholderLabel;
        this.tvReferText = tvReferText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView root, which is the view callers add to a hierarchy when they
        // inflated without attaching.
        return rootView;
    }

    @NonNull
    public static ViewMediaCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMediaCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the card root; the
        // parent only supplies layout params, and attaching happens in the next step when
        // requested.
        View root = inflater.inflate(R.layout.view_media_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMediaCardBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of this block with id still set to that child's ID, skipping
        // the return.
        missingId: {
            // Checked first, so when btn_action and tv_title are both absent, the exception names
            // btn_action.
            id = R.id.btn_action;
            TextView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.card_refer_images;
            MaterialCardView cardReferImages = ViewBindings.findChildViewById(rootView, id);
            if (cardReferImages == null) {
                break missingId;
            }

            id = R.id.container_placeholders;
            LinearLayout containerPlaceholders = ViewBindings.findChildViewById(rootView, id);
            if (containerPlaceholders == null) {
                break missingId;
            }

            id = R.id.fl_refer_stack;
            FrameLayout flReferStack = ViewBindings.findChildViewById(rootView, id);
            if (flReferStack == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tv_info_primary;
            TextView tvInfoPrimary = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoPrimary == null) {
                break missingId;
            }

            id = R.id.tv_info_secondary;
            TextView tvInfoSecondary = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoSecondary == null) {
                break missingId;
            }

            id = R.id.tv_placeholder_label;
            TextView tvPlaceholderLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholderLabel == null) {
                break missingId;
            }

            id = R.id.tv_refer_text;
            TextView tvReferText = ViewBindings.findChildViewById(rootView, id);
            if (tvReferText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root is cast to CardView only here.
            return new ViewMediaCardBinding((CardView) rootView, btnAction, cardReferImages,
                    containerPlaceholders, flReferStack, ivThumb, tvInfoPrimary, tvInfoSecondary,
                    tvPlaceholderLabel, tvReferText, tvTitle);
        }
        // Converts the failing ID to its resource name so the message reads as a layout entry
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
