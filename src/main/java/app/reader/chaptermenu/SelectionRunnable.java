/*
 * Keeps a row position and, when run, selects that row in the ChapterMenuFragment's list view, so
 * the selection can be posted as a task.
 */
package app.reader.chaptermenu;

public class SelectionRunnable implements Runnable {
    public final ChapterMenuFragment host;
    public final int position;
    public SelectionRunnable(ChapterMenuFragment host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void run() {
        ChapterMenuFragment.getListView(host).setSelection(position);
    }
}
