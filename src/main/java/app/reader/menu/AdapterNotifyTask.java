/*
 * Runnable that, when run, calls notifyDataSetChanged on the held chapter list adapter so its rows
 * are redrawn from the current data.
 */
package app.reader.menu;

public class AdapterNotifyTask implements Runnable {
    public final ExpandableChapterListAdapter adapter;

    public AdapterNotifyTask(ExpandableChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
