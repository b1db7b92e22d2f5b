/*
 * Loading token that only keeps the reader, which TopNoticeFetcher reaches through its owner
 * field.
 */
package app.reader.tasks;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu.LoadingToken;

public class ReaderListener implements LoadingToken {
    public final FBReader reader;

    public ReaderListener(FBReader reader) {
        this.reader = reader;
    }
}
