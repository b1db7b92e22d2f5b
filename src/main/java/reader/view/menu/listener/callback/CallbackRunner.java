/*
 * Runnable adapter that executes a cache task when posted, for example to the main-thread
 * executor.
 */
package reader.view.menu.listener.callback;

import app.task.queue.CacheTask;

public final class CallbackRunner implements Runnable {

    public final CacheTask callback;

    public CallbackRunner(CacheTask cacheTask) {
        this.callback=cacheTask;
    }

    @Override
    public void run() {

        // A null task makes the run a no-op instead of throwing.
        if(callback!=null)
        callback.execute();

    }
}
