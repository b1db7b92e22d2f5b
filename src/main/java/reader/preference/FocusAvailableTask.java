/*
 * Runnable posted by PreferenceFragment.getListView() that reports the fragment's cached ListView
 * as a focusable view. It reads the field when it runs.
 */
package reader.preference;

public class FocusAvailableTask implements Runnable {
    public final PreferenceFragment fragment;

    public FocusAvailableTask(PreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PreferenceFragment.getListOf(fragment).focusableViewAvailable(PreferenceFragment.getListOf(fragment));
    }
}
