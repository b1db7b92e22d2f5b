/*
 * Decides what to show when a pirated novel site is detected for a book. Without a usable book id,
 * it schedules an exit from the site through the JS bridge. Otherwise it posts a shelf mode
 * message and then takes one of three paths. It opens the pirated-site dialog in its plain form,
 * or opens it with the book info attached for books whose shelf record is not type 1. For type 1
 * books, it opens a download ad guide when an ad config exists and schedules an exit when none
 * does.
 */
package app.novel.reader;

import app.browser.bridge.AppEnv;
import android.content.Intent;
import android.os.Bundle;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.model.BaseBookInfo;
import novel.shelf.guide.NovelHelper;
import app.novel.shelf.tab.callback.ShelfModeMessage;
import app.reader.manager.BookInfo;
import app.zenbezo.config.AdConfig;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import novel.piratedsite.PiratedJsBridge;
import reader.data.pirated.ChapterCache;

/**
 * 小说盗版网站弹窗
 */
public class PiratedDialogTask implements Runnable {
    public final BookInfo bookInfo;
    public final String currentUrl;
    /**
     * Selects dialog type 0, which carries night mode and the URL but no book info.
     */
    public final boolean showDialogOnly;
    public final boolean nightMode;
    public final NovelCoreReaderManagerCallbackImpl readerCallback;

    public PiratedDialogTask(NovelCoreReaderManagerCallbackImpl callbackImpl, BookInfo bookInfo, String currentUrl,
                             boolean showDialogOnly, boolean nightMode) {
        readerCallback = callbackImpl;
        this.bookInfo = bookInfo;
        this.currentUrl = currentUrl;
        this.showDialogOnly = showDialogOnly;
        this.nightMode = nightMode;
    }

    @Override
    public void run() {
        if (bookInfo == null) {
            PiratedJsBridge.getInstance().scheduleExit(false, currentUrl);
            return;
        }
        long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
        // The id 12345 is rejected the same way as a non-positive id.
        if (bookId <= 0 || bookId == 12345L) {
            PiratedJsBridge.getInstance().scheduleExit(false, currentUrl);
            return;
        }
        // This local shadows the field, so the reader's BookInfo is reached below as
        // this.bookInfo.
        OnlineBookInfo bookInfo = new OnlineBookInfo();
        bookInfo.groupId = bookId;
        BaseBookInfo baseBookInfo = NovelBookManager.getInstance().getBookById(bookId);
        // A missing shelf record counts as not type 1 and takes the dialog type 1 path.
        boolean yuewenType = baseBookInfo != null && baseBookInfo.type == 1;
        NovelHelper.postEvent(new ShelfModeMessage(1));
        if (showDialogOnly) {
            Intent intent = new Intent(NovelCoreReaderManagerCallbackImpl.getAppContextOf(readerCallback), NovelPiratedDialogActivity.class);
            intent.putExtra("is_night_mode", nightMode);
            intent.putExtra("current_url", currentUrl);
            intent.putExtra("dialog_type", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelCoreReaderManagerCallbackImpl.getAppContextOf(readerCallback).startActivity(intent);
            // For noBackground books, the chapter cache's current book id is cleared after the
            // dialog starts.
            if (this.bookInfo != null && this.bookInfo.noBackground) {
                ChapterCache.getInstance().currentBookId = "";
            }
        } else {
            if (!yuewenType) {
                Intent intent = new Intent(NovelCoreReaderManagerCallbackImpl.getAppContextOf(readerCallback), NovelPiratedDialogActivity.class);
                intent.putExtra("current_url", currentUrl);
                intent.putExtra("dialog_type", 1);
                Bundle bundle = new Bundle();
                // Without this extra, the dialog gets no is_need_background value. noBackground
                // books set it to false.
                if (this.bookInfo != null && this.bookInfo.noBackground) {
                    intent.putExtra("is_need_background", false);
                }
                // The reader's BookInfo travels in a Bundle under book_info_bundle, which requires
                // it to be Serializable.
                bundle.putSerializable("book_info", this.bookInfo);
                intent.putExtra("book_info_bundle", bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelCoreReaderManagerCallbackImpl.getAppContextOf(readerCallback).startActivity(intent);
            } else {
                // With no ad config, the site is exited instead of showing the download guide.
                AdConfig adConfig = AdConfig.getConfig(false);
                if (adConfig != null) {
                    Intent intent = new Intent(AppEnv.getAppContext(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "show_illegal_append_download_ad_dlg");
                    intent.putExtra("is_fullscreen", true);
                    intent.putExtra("webUrl", currentUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppEnv.getAppContext().startActivity(intent);
                } else {
                    PiratedJsBridge.getInstance().scheduleExit(false, currentUrl);
                }
            }
        }
    }
}
