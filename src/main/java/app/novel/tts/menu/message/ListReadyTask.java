/*
 * Posted to the main thread by NovelPlaylist.postLoad to hand the shared cached playlist back to
 * the owner's listener.
 */
package app.novel.tts.menu.message;

public class ListReadyTask implements Runnable {

    public final NovelPlaylist owner;

    public ListReadyTask(NovelPlaylist owner) {
        this.owner = owner;
    }

    public void run() {
        // Only re-deliver a cached list that holds at least four books
        if (NovelPlaylist.playlistItems != null && NovelPlaylist.playlistItems.size() >= 4 && NovelPlaylist.getListener(owner) != null) {
            // Calls onCatalogsFailed before onCatalogsLoaded, the same pair of calls that
            // ListResultTask and notifyListener make.
            NovelPlaylist.getListener(owner).onCatalogsFailed();
            NovelPlaylist.getListener(owner).onCatalogsLoaded(NovelPlaylist.playlistItems);
        }
    }
}
