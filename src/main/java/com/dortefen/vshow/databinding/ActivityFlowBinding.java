/*
 * Binds the activity_flow layout's single PlayerView to a final field, with the root held as a
 * FrameLayout. inflate creates the tree and passes it to bind. bind looks up the player by ID and
 * builds the binding, or throws a NullPointerException naming the player's ID when it is absent.
 */
package com.dortefen.vshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binding for activity_flow.
 * Holds the live flow screen: one full-screen player.
 */
public final class ActivityFlowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PlayerView player;

    public ActivityFlowBinding(@NonNull FrameLayout rootView, @NonNull PlayerView player) {
        this.rootView = rootView;
        this.player = player;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent only supplies layout params; a true attachToParent needs
        // a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.player;
            PlayerView player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws.
            return new ActivityFlowBinding((FrameLayout) rootView, player);
        }
        // With only one lookup, reaching this point always means the player ID was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
