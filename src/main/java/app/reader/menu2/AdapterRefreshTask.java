package app.reader.menu2;

/**
 * Posted task that refreshes the adapter's views.
 */
public class AdapterRefreshTask implements Runnable {
    public final ChapterListAdapter2 adapter;

    public AdapterRefreshTask(ChapterListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
