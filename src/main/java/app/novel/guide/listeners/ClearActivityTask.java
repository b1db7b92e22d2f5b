/*
 * Delayed cleanup that finishes the reader activity through the reader's view state. It then drops
 * the broadcaster singleton, so the next getInstance call builds a new one.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class ClearActivityTask implements Runnable {

    public final NovelFloatGuideActivity activity;

    public ClearActivityTask(NovelFollowBroadcaster broadcaster, NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NovelFollowBroadcaster.finishReaderActivity(activity);
        NovelFollowBroadcaster.instance = null;
    }
}
