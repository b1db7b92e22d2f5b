/*
 * Delivers queued events on the main looper in time slices. enqueue adds a pair and sends a
 * message only when no drain is in progress. handleMessage runs callbacks until the queue is empty
 * or the slice is used up. handlerActive, checked under the instance lock, keeps duplicate
 * messages from being sent.
 */
package app.eventbus.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MainThreadPoster extends Handler implements Poster {
    public ConcurrentLinkedQueue<Pair<Object, Subscription>> queue;
    /**
     * Length of one delivery slice in milliseconds.
     */
    public int maxMillisPerRun;
    public boolean handlerActive;

    public MainThreadPoster() {
        super(Looper.getMainLooper());
        this.queue = new ConcurrentLinkedQueue();
        this.maxMillisPerRun = 10;
        this.handlerActive = false;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
            long started = System.currentTimeMillis();

            do {
                // The empty check is repeated under the lock so that a racing enqueue is either
                // seen here or finds handlerActive false and sends its own message.
                Pair pair = queue.poll();
                if (pair == null) {
                    synchronized (this) {
                        pair = queue.poll();
                        if (pair == null) {
                            this.handlerActive = false;
                            return;
                        }
                    }
                }

                ((Subscription) pair.second).callback.onResult(pair.first);
                // Example: with callbacks of 4 ms each, the elapsed time after the third is 12 ms,
                // which reaches 10. A new message is sent, and the rest of the queue waits for it,
                // so other main-thread work can run in between.
                if (System.currentTimeMillis() - started >= (long) maxMillisPerRun) {
                    if (!this.sendMessage(this.obtainMessage())) {
                        Log.e("MainHandlerPoster", "MainHandlerPoster Could not send handler message");
                    }

                    // time slice used up: stay active and continue with the next message
                    this.handlerActive = true;
                    return;
                }
            } while (true);
        } catch (Throwable t) {
            // Cleared so the next enqueue sends a fresh message; the error is then rethrown to the
            // looper.
            this.handlerActive = false;
            throw t;
        }

    }

    public void enqueue(Object event, Subscription subscription) {
        synchronized (this) {
            queue.offer(new Pair(event, subscription));
            if (!handlerActive) {
                handlerActive = true;
                if (!this.sendMessage(this.obtainMessage())) {
                    Log.e("MainHandlerPoster", "MainHandlerPoster Could not send handler message");
                }
            }

        }
    }
}
