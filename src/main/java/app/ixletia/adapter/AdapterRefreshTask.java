/*
 * Tells the reader page adapter that its whole data set changed, so every bound page is rebound.
 */
package app.ixletia.adapter;

public class AdapterRefreshTask implements Runnable {
    public final ReaderPageAdapter adapter;

    public AdapterRefreshTask(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
