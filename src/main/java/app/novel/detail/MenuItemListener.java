/*
 * Decides what a reader menu click does and returns true only when it acted on it. Types -1, 5, 9
 * and 4 have branches, and every other type returns false. The offline download branch passes a
 * 500 ms repeat-click window, a network check and a one-book-at-a-time rule, and it reads the
 * shared static state in FastClickGuard and DownloadDataManager.
 */
package app.novel.detail;

import app.novel.offline.FastClickGuard;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import app.reader.manager.KeepMarker;
import app.reader.manager.BookInfo;
import app.shelf.tts.TtsPolicy;
import app.novel.tts.dialog.TtsHelper;
import app.novel.reader.player.PlayerSwitchCallback;
import app.zenbezo.config.AdConfig;
import novel.ad.util.NovelUiUtils;
import novel.download.data.DownloadDataManager;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.player.ReaderState;
import app.util.text.builder.TextBuilder;

/**
 * Handles reader menu clicks by menu type.
 */
public class MenuItemListener implements KeepMarker {
    public final ReaderMenuManager menuManager;

    public MenuItemListener(ReaderMenuManager menuManager) {
        this.menuManager = menuManager;
    }

    public boolean onMenuClick(int menuType, Context ctx, BookInfo bookInfo) {
        // For -1 the result is the ad config flag rather than a click outcome.
        if (menuType == -1) {
            return AdConfig.isEnabled();
        }
        if (menuType == 5) {
            // Only books whose payType is "0" open the offline reader, and the rest fall through
            // to false. bookInfo must be non-null for every branch from here on.
            if (TextUtils.equals(bookInfo.payType, "0")) {
                ReaderMenuManager.forwardOpenOffline(this.menuManager, ctx, bookInfo);
                return true;
            }
        } else if (menuType == 9) {
            // For a different book whose speech is forbidden, shows the book's notice and returns.
            // Otherwise listening to this book starts (after the global speech-support check).
            if (!ReaderState.getInstance().isSameBook()) {
                TtsPolicy ttsPolicy = NovelUiUtils.getBookData(bookInfo.bookId);
                // Inside this branch ttsPolicy is non-null, because the condition requires it.
                if ((ttsPolicy != null && ttsPolicy.isTtsForbidden()) ? true : false) {
                    NovelUiUtils.showToast(ttsPolicy.forbidTtsText);
                    return true;
                }
            }
            TtsHelper.checkGlobalSupport(new PlayerSwitchCallback(true, bookInfo), false);
            return true;
        } else if (menuType == 4) {
            // Offline download
            if (FastClickGuard.isRapidClick(500L)) {
                return false;
            }
            long currentClickTime = System.currentTimeMillis();
            // The window is measured from the last accepted click, because a rejected click leaves
            // lastClickTime unchanged. Example: last 1000 and now 1300 give a difference of 300,
            // which lies in (0, 500), so the click is rejected and 1000 is kept. At 1600 the
            // difference is 600, so the click passes and 1600 is stored. A difference of 0 is not
            // treated as a repeat.
            boolean repeatClick = currentClickTime - FastClickGuard.lastClickTime > 0
                    && currentClickTime - FastClickGuard.lastClickTime < 500;
            if (!repeatClick) {
                FastClickGuard.lastClickTime = currentClickTime;
            }
            if (repeatClick) {
                return false;
            }
            if (!NovelHelper.isNetworkAvailable(ReaderMenuManager.appContext)) {
                NovelUiUtils.showToast(ReaderMenuManager.appContext.getResources().getString(R.string.novel_net_error));
                return false;
            }
            // A download of a different book (non-empty id, compared case-insensitively) blocks
            // this one. An empty id on either side skips the check.
            if (!TextUtils.isEmpty(DownloadDataManager.currentBookId)
                    && !TextUtils.isEmpty(bookInfo.bookId)
                    && !DownloadDataManager.currentBookId.equalsIgnoreCase(bookInfo.bookId)) {
                NovelUiUtils.showToast(ReaderMenuManager.appContext.getResources().getString(R.string.novel_downloading_toast_string));
                return false;
            }
            NovelLog.logDebug(TextBuilder.of("zqw offline click = ").append(System.currentTimeMillis()).toString());
            // "reader_setting" is passed along as the launch source tag.
            NovelDownloadListActivity.launch(ctx, bookInfo.bookId, "reader_setting");
            return true;
        }
        return false;
    }
}
