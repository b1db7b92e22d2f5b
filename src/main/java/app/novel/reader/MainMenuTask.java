/*
 * On run, gets the ReaderManager for the context of host's service and invokes its
 * "showMainMenuWithAutoBuy" method by name with no arguments.
 */
package app.novel.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import app.reader.manager.ReaderManager;

public class MainMenuTask implements Runnable {
    public final ChapterContentCallback host;

    public MainMenuTask(ChapterContentCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // host.service is read when the task runs, not when it is constructed.
        DataServiceCallbackImpl impl = host.service;
        ReaderManager mgr = ReaderManager.getInstance(DataServiceCallbackImpl.getContextOf(impl));

        Object[] eventArgs = new Object[0];
        mgr.invokeMethod("showMainMenuWithAutoBuy", eventArgs);
    }
}
