/*
 * Runnable whose run calls notifyDataSetChanged on the held chapter list adapter, the same action
 * AdapterNotifyTask performs.
 */
package app.reader.menu;

public class AdapterRefreshTask implements Runnable {
    public final ExpandableChapterListAdapter adapter;

    public AdapterRefreshTask(ExpandableChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
