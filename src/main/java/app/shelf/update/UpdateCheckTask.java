/*
 * Runnable that computes a sync flag from the local type-1 online books and the preset book
 * settings, then starts the cloud shelf sync. It reads a stored server timestamp to tell a first
 * sync from later ones, and it passes that flag to both listeners and to the sync call.
 */
package app.shelf.update;

import android.text.TextUtils;

import java.util.ArrayList;

import app.bookshelf.db.task.NovelBookManager;
import app.browser.bridge.AppEnv;
import novel.sdk.reader.bookshelf.common.guide.AddItemsRunnable;
import app.novel.reader.AdSettings;
import app.novel.task.CloudSyncUtil;
import app.shelf.prefs.PrefsStore;
import ad.data.bean.OnlineBookInfo;
import novel.shelf.guide.NovelHelper;

public final class UpdateCheckTask implements Runnable {
    /**
     * Scheme string from the constructor, passed to the sync unchanged.
     */
    public final String bookId;

    @Override
    public final void run() {
        String lScheme = this.bookId;
        ArrayList<OnlineBookInfo> lBooks = NovelBookManager.getInstance().getOnlineBooks();
        ArrayList lType1Books = new ArrayList();
        for (OnlineBookInfo lBook : lBooks) {
            if (lBook.contentType == 1) {
                lType1Books.add(lBook);
            }
        }
        // Sync only if there is no type-1 book or the only one is the preset book, and no preset novel was added yet
        boolean lShouldSync = true;
        // With one type-1 book whose groupId is 42, the flag stays true only when presetGid is
        // also 42. A presetGid of 0 or less always clears it.
        if (lType1Books.size() != 0) {
            if (lType1Books.size() != 1) {
                lShouldSync = false;
            } else {
                long lPendingBookId = AddItemsRunnable.presetGid;
                if (lPendingBookId <= 0 || lPendingBookId != ((OnlineBookInfo) lType1Books.get(0)).groupId) {
                    lShouldSync = false;
                }
            }
        }
        if (lShouldSync && AdSettings.hasPresetNovel()) {
            lShouldSync = false;
        }
        // A missing or empty stored shelf server timestamp marks this run as the first sync.
        boolean lIsFirstSync = TextUtils.isEmpty(PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getString(NovelHelper.getShelfServerTimeStampKey(), ""));
        // The sync starts in every case; lShouldSync is only passed along as an argument.
        CloudSyncUtil.syncShelf(AppEnv.getAppContext(), new ShelfLoadListener(lIsFirstSync), new ShelfLoadFallback(lIsFirstSync), lShouldSync, lIsFirstSync, lScheme);
    }

    public UpdateCheckTask(String scheme) {
        super();
        this.bookId = scheme;
    }
}
