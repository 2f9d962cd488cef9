package com.norroria.utils;

import android.os.CountDownTimer;

import com.norroria.view.activity.auth.ActivityMobileNumberAuth;

/**
 * Countdown of the OTP resend control: each tick and the finish are passed to the source activity.
 */
public class MyCountDownTimer extends CountDownTimer {
    private ActivityMobileNumberAuth mSourceActivity;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setSourceActivity(ActivityMobileNumberAuth sourceActivity) {
        mSourceActivity = sourceActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mSourceActivity.onCountDownTimerTickEvent(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mSourceActivity.onCountDownTimerFinishEvent();
    }
}
