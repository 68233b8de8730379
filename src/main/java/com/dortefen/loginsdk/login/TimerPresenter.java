package com.dortefen.loginsdk.login;

import android.os.CountDownTimer;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.mvp.UIAction;

/**
 * Counts down the wait before a verify code can be asked for again: the action gets the seconds
 * left once a second, and 0 when the wait is over.
 */
public class TimerPresenter extends LoginRxBasePresenter {

    private static final int ACTION_KEY_TIMER_COUNT_DOWN = 20;

    private CountDownTimer timer;

    public TimerPresenter() {
    }

    public void addTimerCountDownAction(UIAction<Integer> action) {
        addActionWith(ACTION_KEY_TIMER_COUNT_DOWN, action);
    }

    /**
     * The same, for a lambda.
     */
    public void addTimerCountDownAction(final ILoginCallback<Integer> action) {
        addActionWith(ACTION_KEY_TIMER_COUNT_DOWN, new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer seconds) {
                action.onResult(seconds);
            }
        });
    }

    /**
     * Starts (or restarts) a countdown of the given length.
     */
    public void startCounting(long millis) {
        cancelCounting();
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) Math.round(millisUntilFinished / 1000.0);
                if (seconds > 0) {
                    callActionWith(ACTION_KEY_TIMER_COUNT_DOWN, seconds);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                callActionWith(ACTION_KEY_TIMER_COUNT_DOWN, 0);
            }
        };
        timer.start();
    }

    public void cancelCounting() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void detach() {
        cancelCounting();
        super.detach();
    }
}
