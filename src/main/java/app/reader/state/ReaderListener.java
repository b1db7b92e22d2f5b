/*
 * Callbacks for page index changes, new layout bounds, views shown or hidden by tag, and the
 * reader's lifecycle from creation to destruction. AbstractReaderListener gives empty defaults for
 * all of them.
 */
package app.reader.state;

import android.content.Context;
import android.view.View;

public interface ReaderListener {
    void onPageChanged(int index);

    void onLayoutChanged(int left, int top, int right, int bottom);

    void onReaderAttached(Context context);

    void onViewShown(String tag, View view, boolean show);

    void onReaderResumed(Context context);

    void onReaderPaused(Context context);

    void onReaderStopped(Context context);

    void onReaderDestroyed(Context context);

    void onReaderCreated(Context context);
}
