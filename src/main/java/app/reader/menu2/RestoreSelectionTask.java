package app.reader.menu2;

/**
 * Posted task that reselects the chapter matching the pending title.
 */
public class RestoreSelectionTask implements Runnable {
    public final ChapterListAdapter2 adapter;

    public RestoreSelectionTask(ChapterListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.locateChapter(ChapterListAdapter2.getPendingTitle(adapter), null);
    }
}
