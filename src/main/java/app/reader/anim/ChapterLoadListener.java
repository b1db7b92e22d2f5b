/*
 * Handles the result of a chapter load for the reader widget. Code 0 with a true first result and
 * exactly two results jumps the model to the chapter index in results[1] and repaints. Code 0 with
 * a null or empty result list does nothing. Every other outcome, including code 4 after its
 * storage-error toast, opens the last-page screen for the held book.
 */
package app.reader.anim;


import app.reader.model.ChapterCache;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.view.menu.listener.callback.LastPageHelper;
import app.reader.textview.ReaderModel;
import app.task.queue.ResultCallback;
import app.util.CidUtils;

public class ChapterLoadListener implements ResultCallback {
    public final ChapterCache pageInfo;
    public final ZLAndroidWidget drawer;
    public final ReaderModel innerModel;
    public final org.geometerplus.fbreader.book.Book hash;
    
    public ChapterLoadListener(ZLAndroidWidget reader, ReaderModel model, org.geometerplus.fbreader.book.Book book, ChapterCache pageInfo) {
        this.drawer = reader;
        this.innerModel = model;
        this.hash = book;
        this.pageInfo = pageInfo;
    }
    
    @Override
    public void onResult(final int code, final Object... results) {
        if (code == 4) {
            CidUtils.showToast(CidUtils.getMessage("sdcardError"));
        }
        if (code == 0) {
            // An empty result list returns here, so not even the last-page screen is shown.
            if (results == null || results.length <= 0) {
                return;
            }
            // The cast of results[0] runs before the length check, so a single-result call still
            // needs a Boolean first element.
            if ((boolean) results[0] && results.length == 2) {
                // The cached page images and the old page model are marked stale before the jump,
                // so the old chapter's pages are not drawn again.
                ZLAndroidWidget.bitmapCacheOf(drawer).invalidate();
                ChapterCache pageModel = innerModel.pageModel;
                if (pageModel != null) {
                    pageModel.ready = false;
                }
                int result = (int) results[1];
                String key = ChapterCache.joinKey(0, 0, 0);
                innerModel.gotoChapter( result,key );
                drawer.reset();
                drawer.requestRepaint();
                return;
            }
        }
        // Code 4 also falls through to here, so a storage error shows both the toast and the last
        // page.
        LastPageHelper.showLastPage(drawer.getContext(), hash.getNovelId(), hash, pageInfo);
    }
}
