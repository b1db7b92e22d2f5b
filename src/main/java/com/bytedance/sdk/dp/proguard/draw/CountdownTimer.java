package com.bytedance.sdk.dp.proguard.draw;

import android.os.Handler;
import android.os.Looper;

/**
 * The countdown after an ad video ended: when it runs out, overlay mode 1 replays the ad and
 * mode 2 goes on to the next page. It can be paused and resumed with the page.
 */
class CountdownTimer {
    interface Listener {
        void onReplay();

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int mode;
    private long remaining;
    private long startedAt;
    private boolean counting;
    private boolean paused;

    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            counting = false;
            paused = false;
            if (listener == null) {
                return;
            }
            if (mode == 1) {
                listener.onReplay();
            } else if (mode == 2) {
                listener.onFinish();
            }
        }
    };

    /**
     * Starts counting the given delay (ms) down; a running count starts over.
     */
    void start(Listener listener, int mode, int delay) {
        cancel();
        this.listener = listener;
        this.mode = mode;
        this.remaining = Math.max(0, delay);
        this.counting = true;
        this.startedAt = System.currentTimeMillis();
        handler.postDelayed(timeUp, remaining);
    }

    void pause() {
        if (!counting || paused) {
            return;
        }
        handler.removeCallbacks(timeUp);
        remaining = Math.max(0, remaining - (System.currentTimeMillis() - startedAt));
        paused = true;
    }

    void resume() {
        if (!counting || !paused) {
            return;
        }
        paused = false;
        startedAt = System.currentTimeMillis();
        handler.postDelayed(timeUp, remaining);
    }

    boolean isCounting() {
        return counting;
    }

    void cancel() {
        handler.removeCallbacks(timeUp);
        counting = false;
        paused = false;
    }

    void release() {
        cancel();
        listener = null;
    }
}
