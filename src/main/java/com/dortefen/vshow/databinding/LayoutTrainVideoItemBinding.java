/*
 * Binds the training-video card layout: a CardView root with a name text, a played text, a cover
 * image and a duration text. Both inflate overloads end in bind, which resolves the four children
 * in a fixed order and throws naming the first missing id. The stored field names differ from the
 * layout ids, so the code maps name, played, thumbnail and time onto tvName, tvPlayed, videoCover
 * and videoTime.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.R2;

public final class LayoutTrainVideoItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPlayed;

    @NonNull
    public final ImageView videoCover;

    @NonNull
    public final TextView videoTime;

    @NonNull
    public static LayoutTrainVideoItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutTrainVideoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflatedView = layoutInflater.inflate(R2.layout.layout_train_video_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    /**
     * Constructor arguments are stored under different field names: thumbnail becomes videoCover
     * and time becomes videoTime. Arguments must therefore be given in the order name, played,
     * thumbnail, time.
     */
    public LayoutTrainVideoItemBinding(@NonNull CardView rootView, @NonNull TextView name, @NonNull TextView played, @NonNull ImageView thumbnail, @NonNull TextView time) {
        this.rootView = rootView;
        this.tvName = name;
        this.tvPlayed = played;
        this.videoCover = thumbnail;
        this.videoTime = time;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutTrainVideoItemBinding bind(@NonNull View view) {
        // Lookups run name, played, thumbnail, time, with i updated before each. For example, a
        // card missing the thumbnail id reports that id and never looks up time.
        int i = R2.id.name;
        TextView nameView = (TextView) ViewBindings.findChildViewById(view, i);
        if (nameView != null) {
            i = R2.id.played;
            TextView playedView = (TextView) ViewBindings.findChildViewById(view, i);
            if (playedView != null) {
                i = R2.id.thumbnail;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R2.id.time;
                    TextView timeView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (timeView != null) {
                        // The root is cast to CardView, so any other root type raises
                        // ClassCastException.
                        return new LayoutTrainVideoItemBinding((CardView) view, nameView, playedView, imageView, timeView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
