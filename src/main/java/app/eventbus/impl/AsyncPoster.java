/*
 * Hands events to the shared executor. Each enqueue offers one pair and submits this runnable
 * once, and each run delivers exactly one pair, so submissions and queued pairs match one to one.
 */
package app.eventbus.impl;

import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AsyncPoster implements Runnable, Poster {
    public EventBusCore eventBus;
    public ConcurrentLinkedQueue<Pair<Object, Subscription>> queue;

    public AsyncPoster(EventBusCore eventBus) {
        this.queue = new ConcurrentLinkedQueue();
        this.eventBus = eventBus;
    }

    /**
     * If another run already took the pair, poll returns null and nothing is delivered.
     */
    public void run() {
        Pair pair = queue.poll();
        if (pair != null) {
            ((Subscription) pair.second).callback.onResult(pair.first);
        }
    }

    public void enqueue(Object event, Subscription subscription) {
        synchronized (this) {
            queue.offer(new Pair(event, subscription));
            eventBus.getExecutor().execute(this);
        }
    }
}
