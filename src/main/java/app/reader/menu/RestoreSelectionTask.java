/*
 * Runnable that asks the adapter to locate the chapter whose title was saved as pending, for
 * example by ExpandGroupClickListener, passing null as the second argument.
 */
package app.reader.menu;

public class RestoreSelectionTask implements Runnable {
    public final ExpandableChapterListAdapter adapter;

    public RestoreSelectionTask(ExpandableChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.locateChapter(ExpandableChapterListAdapter.getPendingTitle(adapter), null);
    }
}
