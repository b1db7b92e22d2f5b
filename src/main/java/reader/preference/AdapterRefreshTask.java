/*
 * Runnable that rebuilds a PreferenceAdapter's item list when run. The adapter posts it to its
 * Handler when the hierarchy changes.
 */
package reader.preference;

public class AdapterRefreshTask implements Runnable {

    public final PreferenceAdapter adapter;

    public AdapterRefreshTask(PreferenceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        PreferenceAdapter.rebuildAdapter(adapter);
    }
}
