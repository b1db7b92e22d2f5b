package app.novel.reader;

import app.browser.bridge.AppEnv;
import app.webview.ad.AdWebHelper;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Preloads the ad web content; the callback is ignored.
 */
public class ShowAdTask implements Runnable {

    public ShowAdTask(NovelCoreReaderManagerCallbackImpl readerCallback) {
    }

    @Override public void run() {
        AdWebHelper.preload(AppEnv.getAppContext());
    }
}
