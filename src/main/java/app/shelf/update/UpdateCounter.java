/*
 * Counts bookshelf books that have a pending update, after scheduling a shelf sync check. It
 * refreshes the shelf list and queues UpdateCheckTask when that list is non-empty. It then builds
 * one timestamped entry for each eligible updated book, sorts the entries newest first and returns
 * how many there are.
 */
package app.shelf.update;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.browser.bridge.AppEnv;
import app.novel.detail.ShelfBook;
import app.novel.freeread.BookShelfManager;
import novel.adauth.toast.AdAuthHelper;
import novel.shelf.guide.NovelHelper;

public abstract class UpdateCounter {
    public static Comparator<UpdateEntry> entryComparator = new EntryComparator();

    /**
     * A null or empty shelf list returns 0 and also skips queuing the sync task.
     */
    public static int countUpdates(String scheme) {
        List<ShelfBook> il = BookShelfManager.getInstance().refreshData(AppEnv.getAppContext());
        if (il != null && !il.isEmpty()) {
            NovelHelper.executeTask(new UpdateCheckTask(scheme), scheme, 3);
        }
        ArrayList tmpList = new ArrayList();
        if (il != null && !il.isEmpty()) {
            for (ShelfBook item : il) {
                String status;
                boolean skip = false;
                if (item != null) {
                    // Books with a public_status other than "1" are skipped
                    if (!(TextUtils.isEmpty(item.extraJson) || TextUtils.isEmpty(status = AdAuthHelper.optJsonString(item.extraJson, "public_status")) || "1".equals(status)))
                        skip = true;
                    // A book counts only if it is not skipped, its updateState is zero or more,
                    // and hasUpdate reads as true; updateState -1 is excluded even when an update
                    // is flagged.
                    if (!skip && item.updateState >= 0 && Boolean.valueOf(item.hasUpdate)) {
                        UpdateEntry entry = new UpdateEntry(null);
                        String updateEntry = item.title;
                        String latestChapter = item.updateInfo;
                        // The sort key is the later of last-read and modify time, so 500 and 800
                        // give 800.
                        entry.timestamp = Math.max(item.lastReadTime, item.modifyTime);
                        String entryText = updateEntry + "更新";
                        tmpList.add(entry);
                    }
                }
            }
        }
        ArrayList validEntries = new ArrayList();
        if (!tmpList.isEmpty()) {
            Collections.sort(tmpList, (Comparator<? super UpdateEntry>) entryComparator);
            for (int i = 0; i < tmpList.size(); i++) {
                UpdateEntry e = (UpdateEntry) tmpList.get(i);
                if (e != null) {
                    validEntries.add(e);
                }
            }
        }

        return validEntries.size();
    }
}
