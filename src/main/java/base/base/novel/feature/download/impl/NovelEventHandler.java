/*
 * Reacts to a NovelEvent from the typed bridge by finishing the download list activity it holds.
 * The event's contents are never read, and an activity that is already finishing is left alone.
 */
package base.base.novel.feature.download.impl;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import ad.source.NovelEvent;
import app.bridge.TypedBridgeHandler;

/**
 * The novel pages are to close: the download list closes too.
 */
public class NovelEventHandler implements TypedBridgeHandler<NovelEvent> {
    public final NovelDownloadListActivity activity;

    public NovelEventHandler(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NovelEvent event) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
