/*
 * Receives the reply to a recommendation request from NovelPlaylist.loadPlaylist. A success hands
 * the list to the main thread through ListResultTask, and a failure falls back to the cached list.
 */
package app.novel.tts.menu.message;

import java.util.List;

import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;

public class ListLoadCallback implements AdListener {
    public final boolean autoRetry;
    public final NovelPlaylist owner;

    public ListLoadCallback(NovelPlaylist owner, boolean autoRetry) {
        this.owner = owner;
        this.autoRetry = autoRetry;
    }

    public void onError() {
        // Re-delivers the cached list. With autoRetry set, it undoes the retryCount increment made
        // by retryLoad, for example 2 back to 1.
        NovelPlaylist.refreshPlaylist(this.owner);
        if (autoRetry) {
            NovelPlaylist.decrementRetry(this.owner);
        }
    }

    @Override
    public void onSuccess(Object result) {
        List catalog = (List) result;
        NovelHelper.postToMainThread(new ListResultTask(this, catalog));
    }
}
