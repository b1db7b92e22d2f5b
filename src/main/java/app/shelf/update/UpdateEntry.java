/*
 * Update record that carries a sort timestamp, read through a static getter by EntryComparator.
 */
package app.shelf.update;

import app.zenbezo.SchemeCallback;

public class UpdateEntry implements SchemeCallback {
    public long timestamp;

    public UpdateEntry(EntryComparator comparator) {
    }

    public static long getTimestamp(UpdateEntry entry) {
        return entry.timestamp;
    }
}
