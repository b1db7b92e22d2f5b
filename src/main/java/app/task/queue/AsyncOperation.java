/*
 * Coordinates one request-and-reply exchange between threads. begin marks an operation pending and
 * returns a time-based token. The other side passes that token to complete or release.
 * awaitCompletion blocks until pending clears. All state is guarded by the lock object, and
 * wakeWaiters notifies only when a waiter has set waiting.
 */
package app.task.queue;

import app.reader.manager.CatalogWriter;

public abstract class AsyncOperation {
    public CatalogWriter listener;
    public Object lock = new Object();
    public Object[] resultArgs;
    public int resultCode;
    public boolean waiting = false;
    public boolean pending = false;
    /**
     * -1 means nothing is pending. begin replaces the token, so a reply carrying an earlier token
     * matches nothing and changes no state.
     */
    public long token = -1;

    // Starts a new pending operation; the returned token identifies it in release/complete.
    public long begin() {
        long stamp;
        synchronized (this.lock) {
            this.resultArgs = null;
            this.resultCode = -1;
            this.pending = true;
            this.token = System.currentTimeMillis();
            stamp = this.token;
        }
        return stamp;
    }

    public void release(long stamp) {
        synchronized (this.lock) {
            if (stamp == this.token) {
                this.pending = false;
                this.token = -1L;
            }
        }
    }

    public void complete(long stamp, int result, Object... args) {
        synchronized (this.lock) {
            // A stale token stores no result, so the current operation's result stays as it is.
            if (stamp == this.token) {
                this.resultCode = result;
                this.resultArgs = args;
            }
            release(stamp);
            wakeWaiters();
        }
    }

    /**
     * Ends any wait without a result, leaving resultCode at the -1 set by begin.
     */
    public void cancel() {
        synchronized (this.lock) {
            reset();
            wakeWaiters();
        }
    }

    public final void wakeWaiters() {
        synchronized (this.lock) {
            if (this.waiting) {
                this.waiting = false;
                this.lock.notifyAll();
            }
        }
    }

    public void reset() {
        synchronized (this.lock) {
            this.pending = false;
            this.token = -1L;
        }
    }

    // Blocks until the pending operation is completed, released or reset.
    public void awaitCompletion() {
        while (this.pending) {
            synchronized (this.lock) {
                // Checked again under the lock: an operation finished since the check above wakes nobody.
                if (!this.pending) {
                    continue;
                }
                try {
                    this.waiting = true;
                    this.lock.wait();
                } catch (InterruptedException ignored) {
                    // An interrupt clears pending, so the loop ends rather than waiting again.
                    reset();
                }
            }
        }
    }
}
