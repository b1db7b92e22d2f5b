/*
 * Tells the read flow manager that sync state changed, passing true. The constructor's callback is
 * not kept.
 */
package app.novel.reader;

import app.novel.readflow.ReadFlowManager;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class RefreshTask implements Runnable {

    public RefreshTask(NovelCoreReaderManagerCallbackImpl callbackImpl) {
    }

    @Override public void run() {
        ReadFlowManager.getInstance().onSyncChanged(true);
    }
}
