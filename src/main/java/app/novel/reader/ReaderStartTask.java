/*
 * Runs at reader start to preload the opening book's content. It gets a BookInfo from the
 * launching intent, either parsed from a JSON extra or taken from a serialized extra. It stops for
 * plain VIEW intents, a missing book or a non-positive id. It then records the book id as current,
 * logs the time since the recorded reader start and asks the data service to preload, logging any
 * exception instead of throwing it.
 */
package app.novel.reader;

import android.content.Intent;
import android.text.TextUtils;

import app.novel.detail.NovelLog;
import app.novel.detail.ReaderStats;
import app.reader.manager.BookInfo;
import app.util.text.builder.TextBuilder;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.io.Serializable;

public class ReaderStartTask implements Runnable {

    public final NovelCoreReaderManagerCallbackImpl readerCallback;
    public final Intent intent;

    @Override public void run() {
        NovelLog.logDebugWithTag("ReaderStart", "s1:onReaderStart()");
        if (intent != null) {
            String action = intent.getAction();
            BookInfo info = null;
            if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)) {
                info = BookInfo.fromJson(intent.getStringExtra("book_json_info"));
            } else if (TextUtils.equals(action, Intent.ACTION_VIEW)) {
                // Plain VIEW intents are not handled here, so nothing is preloaded for them.
                return;
            } else {
                Serializable serializable = intent.getSerializableExtra("book_info");
                // instanceof already rejects null and excludes extras of any other type.
                if (serializable != null && serializable instanceof BookInfo) {
                    info = (BookInfo) serializable;
                }
            }
            if (info == null) return;
            long bookId = NovelUtility.parseLongOrDefault(info.bookId);
            if (bookId <= 0) return;
            int chapterIndex = info.chapterIndex;
            long lastUpdateTime = NovelUtility.getLastUpdateTime(info);
            try {
                // The book id, not a chapter id, is what gets passed here.
                NovelCoreReaderManagerCallbackImpl.setCurrentCid(readerCallback, info.bookId);
                long endTime = System.currentTimeMillis();
                long startTime = ReaderStats.readerStartTime;
                // Logs elapsed milliseconds. For example, a start of 1000 and an end of 1350 logs
                // 350.
                NovelLog.logErrorWithTag("NovelPerformanceUbc", " onReaderStart" + (endTime - startTime));
                DataServiceCallbackImpl.preloadChapter(bookId, info.type, "preload", lastUpdateTime, null);
            } catch (Exception e) {
                NovelLog.logErrorWithTag("ReaderManagerCallbackImpl", TextBuilder.begin("onReaderStart").append(e.getMessage()).toString());
            }
        }
    }

    public ReaderStartTask(NovelCoreReaderManagerCallbackImpl readerCallback, Intent intent) {
        this.readerCallback = readerCallback;
        this.intent = intent;
    }
}
