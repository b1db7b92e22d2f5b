package app.novel.shelf.tab.callback;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

/**
 * Lets a home tab whose view exists start loading before it is shown: its pending start and resume
 * run at once.
 */
public final class TabPreloader {
    private static final TabPreloader INSTANCE = new TabPreloader();

    public static TabPreloader getInstance() {
        return INSTANCE;
    }

    /** A missing tab, or one without its view yet, is left alone. */
    public void preload(NovelTab tab) {
        if (tab == null || !tab.isViewCreated()) {
            return;
        }
        tab.onPendingStart();
        tab.onPendingResume();
    }
}
