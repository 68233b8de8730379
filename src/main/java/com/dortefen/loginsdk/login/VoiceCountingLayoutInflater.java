package com.dortefen.loginsdk.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * The "voice code" link of the phone forms: it sits in a holder view of the page, asks the page
 * to request a voice code when tapped, and shows a 60 s countdown while a call is on its way.
 */
public class VoiceCountingLayoutInflater {

    private static final long COUNTING_MILLIS = 60 * 1000L;

    public interface Listener {
        /**
         * @return true when no voice code was requested (the link stays as it is)
         */
        boolean onClick(View v);
    }

    private TextView voiceView;
    private CountDownTimer timer;

    /**
     * Adds the link to the ViewGroup with id holderId inside root; nothing happens when it is
     * missing.
     */
    public void inject(View root, int holderId, final Listener listener) {
        if (root == null) {
            return;
        }
        View holder = root.findViewById(holderId);
        if (!(holder instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) holder;
        if (voiceView != null && voiceView.getParent() == group) {
            return;
        }
        voiceView = new TextView(group.getContext());
        voiceView.setGravity(Gravity.CENTER);
        voiceView.setTextColor(Color.parseColor("#999999"));
        showIdle();
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        group.addView(voiceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        group.setVisibility(View.VISIBLE);
    }

    /**
     * A voice code was sent: the link is disabled and counts down from 60 s.
     */
    public void startCounting() {
        if (voiceView == null) {
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        voiceView.setEnabled(false);
        timer = new CountDownTimer(COUNTING_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (voiceView != null) {
                    voiceView.setText("语音验证码已发送，请注意接听(" + (millisUntilFinished / 1000) + "s)");
                }
            }

            @Override
            public void onFinish() {
                showIdle();
            }
        }.start();
    }

    public void detach() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (voiceView != null && voiceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) voiceView.getParent()).removeView(voiceView);
        }
        voiceView = null;
    }

    private void showIdle() {
        if (voiceView != null) {
            voiceView.setEnabled(true);
            voiceView.setText("收不到验证码？试试语音验证码");
        }
    }
}
