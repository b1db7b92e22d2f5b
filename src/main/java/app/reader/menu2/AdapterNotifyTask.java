package app.reader.menu2;

/**
 * Posted task that refreshes the adapter's views.
 */
public class AdapterNotifyTask implements Runnable {
    public final ChapterListAdapter2 adapter;

    public AdapterNotifyTask(ChapterListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
