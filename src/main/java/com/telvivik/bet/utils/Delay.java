/*
 * Runs one callback after a delay on an Android CountDownTimer, where each new event call cancels
 * any pending one. force runs the pending callback immediately, then clears it so it cannot run
 * twice.
 */
package com.telvivik.bet.utils;

import android.os.CountDownTimer;

public class Delay {
    private Runnable action;
    private CountDownTimer timer;

    public Delay() {

    }

    public void cancel() {
        action = null;

        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void event(long delay, Runnable callback) {
        cancel();

        this.action = callback;
        timer = new CountDownTimer(delay, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                force();
            }
        };
        timer.start();
    }

    public void force() {
        if(action != null)
            action.run();

        cancel();
    }
}
