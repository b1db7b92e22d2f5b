/*
 * Runs on the main thread with a recommendation reply: it passes the reply to the listener, then
 * either caches it or falls back to the existing cache.
 */
package app.novel.tts.menu.message;

import java.util.List;

public class ListResultTask implements Runnable {
    public final ListLoadCallback owner;
    public final List results;

    public ListResultTask(ListLoadCallback owner, List results) {
        this.owner = owner;
        this.results = results;
    }

    public void run() {
        // The listener always gets the raw results first, even when they are null or empty, before
        // the cache is considered.
        if (NovelPlaylist.getListener(this.owner.owner) != null) {
            NovelPlaylist.getListener(this.owner.owner).onCatalogsFailed();
            NovelPlaylist.getListener(this.owner.owner).onCatalogsLoaded(this.results);
        }

        // Only a non-empty result replaces the shared cache. A null or empty one keeps the old
        // cache and replays it through postLoad, which ListReadyTask forwards only when its size
        // check passes.
        if (this.results != null && this.results.size() > 0) {
            NovelPlaylist.playlistItems = this.results;
        } else {
            NovelPlaylist.refreshPlaylist(owner.owner);
        }
    }
}
