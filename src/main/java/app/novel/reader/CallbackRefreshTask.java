/*
 * When run, turns prefetching back on for the callback passed in, through
 * DataServiceCallbackImpl's static setPrefetchEnabled.
 */
package app.novel.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

public class CallbackRefreshTask implements Runnable {

    public final DataServiceCallbackImpl callback;

    public CallbackRefreshTask(DataServiceCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DataServiceCallbackImpl.setPrefetchEnabled(callback, true);
    }

}
