/*
 * Runnable that makes the given adapter notify its observers that the page data changed.
 */
package app.reader.anim;

public class AdapterRefreshTask implements Runnable {
    public final PageListAdapter adapter;
    public AdapterRefreshTask(PageListAdapter adapter) { this.adapter = adapter; }
    @Override public void run() { adapter.notifyDataSetChanged(); }
}
