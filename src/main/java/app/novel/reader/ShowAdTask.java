package app.novel.reader;

import app.browser.bridge.AppEnv;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Would preload the ad web content; there is no ad server here, so it does nothing.
 */
public class ShowAdTask implements Runnable {

    public ShowAdTask(NovelCoreReaderManagerCallbackImpl readerCallback) {
    }

    @Override public void run() {
    }
}
