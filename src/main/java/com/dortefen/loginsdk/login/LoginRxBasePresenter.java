package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.SparseArray;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;

import java.lang.ref.WeakReference;

/**
 * Base of the SDK's presenters: the page it serves (held weakly), the target it reports to, the
 * UI actions the page registered per action key (called on the main thread), the arguments of the
 * page, and the captcha hook for answers that ask for one.
 */
public abstract class LoginRxBasePresenter {

    /**
     * Action key of a finished login.
     */
    protected static final int ACTION_KEY_LOGIN_FINISHED = 10;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Object mTarget;

    protected final LoginImageVerifyHelper mLoginImageVerifyHelper =
            new LoginImageVerifyHelper(new WeakReference<Activity>(null));

    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private Bundle arguments;
    private final SparseArray<UIAction> actions = new SparseArray<>();

    public LoginRxBasePresenter() {
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        mLoginImageVerifyHelper.setActivity(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public boolean activityValid() {
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void attach(Object target) {
        mTarget = target;
        mLoginImageVerifyHelper.setActivity(getActivity());
    }

    public void detach() {
        mTarget = null;
        synchronized (actions) {
            actions.clear();
        }
        mLoginImageVerifyHelper.detach();
    }

    /**
     * The user left the page; subclasses report the exit.
     */
    public void onExit() {
    }

    public void bindData(Bundle bundle) {
        arguments = bundle;
    }

    public Bundle getArguments() {
        return arguments != null ? arguments : new Bundle();
    }

    public <T> void addActionWith(int key, UIAction<T> action) {
        synchronized (actions) {
            actions.put(key, action);
        }
    }

    /**
     * Runs the UI action of the key with the data, on the main thread; nothing when the page
     * registered none (or the presenter was detached).
     */
    @SuppressWarnings("unchecked")
    public <T> void callActionWith(int key, final T data) {
        final UIAction<T> action;
        synchronized (actions) {
            action = actions.get(key);
        }
        if (action == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.onUpdateUIElements(data);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    action.onUpdateUIElements(data);
                }
            });
        }
    }

    /**
     * The request the page was opened with; null when it was not opened through LoginRouter.
     */
    public Request getLoginRequest() {
        Activity activity = activityRef.get();
        Intent intent = activity != null ? activity.getIntent() : null;
        if (intent == null || !intent.hasExtra(LoginRouter.EXTRA_REQUEST)) {
            return null;
        }
        return LoginRouter.getRequest(intent);
    }

    /**
     * A request of the operate with the params of the last launch, for results of pages opened
     * without one.
     */
    public Request mockRequest(int operate) {
        return new Request.Builder().setOperate(operate).setExtra(LoginConfig.params).create();
    }

    public Pair<Boolean, PassportCommonBean> mapLoginData(boolean success, PassportCommonBean bean) {
        return new Pair<>(success, bean);
    }

    public <T> Pair<Boolean, T> mapResponse(boolean success, T bean) {
        return new Pair<>(success, bean);
    }

    /**
     * Lets the captcha hook see a failed answer, then pairs it with its success (code 0).
     */
    public Pair<Boolean, PassportCommonBean> checkCode(PassportCommonBean bean) {
        if (bean != null && bean.getCode() != 0) {
            mLoginImageVerifyHelper.check(bean);
        }
        return mapResponse(bean != null && bean.getCode() == 0, bean);
    }
}
