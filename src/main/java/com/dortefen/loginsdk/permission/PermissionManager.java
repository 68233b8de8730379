/*
 * Asks Android for runtime permissions on behalf of a FragmentActivity by adding a view-less
 * RequestFragment. The fragment issues the system request when it is first created. When the
 * answer arrives, it collects the permissions that were not granted, calls onGranted or onDenied,
 * and then removes itself. The callback travels in a plain field set before the add transaction.
 * The permission list travels in the fragment's arguments, so it can be read back when the system
 * answers with empty arrays.
 */
package com.dortefen.loginsdk.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Runtime permission requests from any FragmentActivity: a headless fragment asks the system and
 * hands the answer to the callback, then removes itself.
 */
public final class PermissionManager {

    private static final String FRAGMENT_TAG = "loginsdk_permission";
    /**
     * Compared in onRequestPermissionsResult, so results of other requests routed to this fragment
     * are ignored.
     */
    private static final int REQUEST_CODE = 0x5a1;
    private static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(FragmentActivity activity, String[] permissions, PermissionCallback callback) {
        // A null or finishing activity, or a null array, gets no callback at all. An empty array
        // counts as granted straight away.
        if (activity == null || activity.isFinishing() || permissions == null) {
            return;
        }
        if (permissions.length == 0) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state. The fragment has no view and is known only by this tag.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Headless fragment that owns one request.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set by requestPermissions before the fragment is added. It is kept in neither the
         * arguments nor the saved state.
         */
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getArguments() != null ? getArguments().getStringArray("permissions") : null;
            // Asks only on a first creation, so a fragment restored from saved state does not ask
            // again.
            if (savedInstanceState == null && permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            ArrayList<String> denied = new ArrayList<>();
            // An interrupted dialog answers with empty arrays: every requested permission is denied.
            if (permissions.length == 0) {
                permissions = getArguments().getStringArray("permissions");
            }
            for (int i = 0; i < permissions.length; i++) {
                // Example: CAMERA and RECORD_AUDIO requested with grantResults [GRANTED, DENIED]
                // give denied = [RECORD_AUDIO]. A missing entry in grantResults also counts as
                // denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (callback != null) {
                if (denied.isEmpty()) {
                    callback.onGranted();
                } else {
                    callback.onDenied(denied.toArray(new String[0]));
                }
            }
            // getParentFragmentManager throws when the fragment is not attached, so removal
            // happens only while it is added.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
