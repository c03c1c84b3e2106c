/*
 * Animates a gauge by running a worker thread that lowers a remaining amount step by step and
 * posts each scaled value to the given Handler. startAnimation sets the amount and starts a new
 * thread that becomes the current one. stopAnimation zeroes the amount and clears that thread.
 * Either call makes an older loop exit at its next locked check.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.os.Handler;
import android.os.Message;

/**
 * 仪表盘动画
 */
public class GaugeAnimator {
    Handler handler;

    /**
     * Shared between the caller's thread and the worker, so it is read and written only under the
     * instance lock.
     */
    private float remaining;
    private float maxValue = 10000;
    private float scaleFactor = 90;
    private long delayMillis = 10;

    private float stepSize = 100;

    Thread animThread;

    public GaugeAnimator(Handler handler) {
        this.handler=handler;
    }

    /**
     * Counts |amount| down by 100 every 10 ms and posts 1001 with remaining/10000*90, keeping the
     * sign of amount.
     * 500 posts 3.6, 2.7, 1.8, 0.9, 0. 250 ends on -0.45.
     */
    public synchronized void startAnimation(float amount) {

        remaining = Math.abs(amount);
        animThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    float value;
                    synchronized (GaugeAnimator.this) {
                        // A thread that is no longer animThread, or finds nothing left, stops
                        // without posting; an amount of 0 posts nothing at all.
                        if (animThread != Thread.currentThread() || remaining <= 0) break;
                        remaining -= stepSize;
                        value = (amount > 0 ? remaining : -remaining) / maxValue * scaleFactor;
                    }
                    Message message=Message.obtain();
                    message.obj=value;
                    message.what= 1001;
                    handler.sendMessage(message);

                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        animThread.start();

    }

    public synchronized void stopAnimation() {
        remaining = 0;
        animThread=null;
    }
}
