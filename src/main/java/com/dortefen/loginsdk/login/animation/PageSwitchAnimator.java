package com.dortefen.loginsdk.login.animation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Flips the page container around its vertical axis to switch between login and register: it
 * turns to the given angle, the listener swaps the page at the edge-on point, and the container
 * turns back to face the user.
 */
public class PageSwitchAnimator {

    /**
     * Target of startSwitch: the register page.
     */
    private static final int TO_REGISTER = 0;
    private static final long HALF_DURATION = 200L;

    private ViewGroup container;
    private PageSwitchListener listener;

    public PageSwitchAnimator(ViewGroup container, Activity activity) {
        this.container = container;
    }

    public void setPageSwitchListener(PageSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * @param target  0 switches to register, any other value (-1) to login
     * @param from    angle the flip starts at
     * @param degrees angle of the edge-on point (e.g. -90 or 90)
     */
    public void startSwitch(final int target, float from, final float degrees) {
        if (container == null) {
            return;
        }
        final boolean toRegister = target == TO_REGISTER;
        if (listener != null) {
            if (toRegister) {
                listener.onSwitchToRegisterStart();
            } else {
                listener.onSwitchToLoginStart();
            }
        }
        container.animate().cancel();
        container.setRotationY(from);
        container.animate().rotationY(degrees).setDuration(HALF_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (container == null) {
                    return;
                }
                if (listener != null) {
                    if (toRegister) {
                        listener.onSwitchToRegister();
                    } else {
                        listener.onSwitchToLogin();
                    }
                }
                container.setRotationY(-degrees);
                container.animate().rotationY(0f).setDuration(HALF_DURATION).start();
            }
        }).start();
    }

    public void release() {
        if (container != null) {
            container.animate().cancel();
            container.setRotationY(0f);
        }
        container = null;
        listener = null;
    }
}
