/*
 * Runs queued callbacks one after another inside a single task on the shared executor. enqueue
 * submits that task only while running is false, and run keeps taking pairs until the queue stays
 * empty, so a burst of events reuses one task.
 */
package app.eventbus.impl;

import android.util.Log;
import android.util.Pair;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BackgroundPoster implements Runnable, Poster {
    public BlockingQueue<Pair<Object, Subscription>> queue;
    public EventBusCore eventBus;
    public volatile boolean running;

    public BackgroundPoster(EventBusCore eventBus) {
        this.queue = new LinkedBlockingQueue();
        this.running = false;
        this.eventBus = eventBus;
    }

    public void run() {
        try {
            while (true) {
                // Waiting up to 1000 ms lets events that arrive shortly after the queue empties be
                // handled without submitting the task again.
                Pair pair = queue.poll(1000L, TimeUnit.MILLISECONDS);
                if (pair == null) {
                    synchronized (this) {
                        pair = queue.poll();
                        if (pair == null) {
                            // cleared under the lock so a concurrent enqueue restarts the poster
                            running = false;
                            break;
                        }
                    }
                }
                ((Subscription) pair.second).callback.onResult(pair.first);
            }
        } catch (Exception e) {
            // An exception thrown by a callback ends this task, and anything still queued waits.
            // The finally block clears running, so the next enqueue submits a fresh task.
            Log.d("BackgroundPoster", String.valueOf(e.getMessage()));
        } finally {
            running = false;
        }
    }

    public void enqueue(Object event, Subscription subscription) {
        synchronized (this) {
            queue.offer(new Pair(event, subscription));
            if (!running) {
                running = true;
                eventBus.getExecutor().execute(this);
            }
        }
    }
}
