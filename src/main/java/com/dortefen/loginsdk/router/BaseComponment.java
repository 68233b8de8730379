/*
 * Base for screen components that holds a listener, a weak reference to the hosting activity and
 * an image verification helper. onCreate must run before verifyImage, since it attaches the
 * activity and builds the helper from it; detach releases that helper. Arguments and the fragment
 * manager come from the listener, and are null when none is set.
 */
package com.dortefen.loginsdk.router;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dortefen.loginsdk.login.LoginImageVerifyHelper;
import com.dortefen.loginsdk.model.PassportCommonBean;

import java.lang.ref.WeakReference;

public abstract class BaseComponment<T extends IBaseComponmentHandler> implements IComponment{
    protected T listener;
    /**
     * Weak, so the component does not keep a finished activity alive; getActivity returns null
     * once the activity is collected or before attachActivity runs.
     */
    private WeakReference<Activity> activityRef;
    protected LoginImageVerifyHelper imageVerifyHelper;

    public BaseComponment(T listener) {
        this.listener = listener;
    }

    public void attachActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        attachActivity(activity);
        imageVerifyHelper = new LoginImageVerifyHelper(new WeakReference<>(getActivity()));
    }

    @Override
    public void detach() {
        if (imageVerifyHelper != null) {
            imageVerifyHelper.detach();
        }
    }

    @Nullable
    public Activity getActivity() {
        return isActivityAlive() ? activityRef.get() : null;
    }

    public boolean isActivityAlive() {
        return activityRef != null && activityRef.get() != null;
    }

    public void verifyImage(PassportCommonBean passportCommonBean) {
        imageVerifyHelper.check(passportCommonBean);
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public Bundle getArguments() {
        if (listener != null) {
            return listener.getArguments();
        }
        return null;
    }

    public FragmentManager getFragmentManager() {
        if (listener != null) {
            return listener.getFragmentManager();
        }
        return null;
    }
}
