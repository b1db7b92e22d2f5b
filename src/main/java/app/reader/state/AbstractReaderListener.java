/*
 * Implements every ReaderListener callback as an empty method. A subclass overrides only the page,
 * layout, view or lifecycle events it cares about and inherits no-ops for the rest. Adding a
 * method to ReaderListener needs a matching empty override here, or every subclass must implement
 * it.
 */
package app.reader.state;

import android.content.Context;
import android.view.View;

public abstract class AbstractReaderListener implements ReaderListener {
    @Override
    public void onPageChanged(int index) {}
    @Override
    public void onLayoutChanged(int left, int top, int right, int bottom) {}
    @Override
    public void onReaderAttached(Context context) {}
    @Override
    public void onViewShown(String key, View view, boolean show) {}
    @Override
    public void onReaderResumed(Context context) {}
    @Override
    public void onReaderPaused(Context context) {}
    @Override
    public void onReaderStopped(Context context) {}
    @Override
    public void onReaderDestroyed(Context context) {}
    @Override
    public void onReaderCreated(Context context) {}
}
