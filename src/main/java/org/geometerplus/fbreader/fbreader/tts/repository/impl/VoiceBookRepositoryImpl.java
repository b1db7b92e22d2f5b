/*
 * Loads book text for voice reading by building load tasks and handing them to the TaskDispatcher
 * that TaskRegistry returns for the context. loadChapterByKey picks an offline or online
 * preparation path from the book's read type, while loadChapter fetches one chapter online. Both
 * online paths cancel the dispatcher's pending tasks before dispatching, and each path reports
 * back through a LoadResultListener wrapped in a result adapter.
 */
package org.geometerplus.fbreader.fbreader.tts.repository.impl;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import app.data.model.TaskRegistry;
import app.reader.load.ChapterLoadTask;
import app.reader.load.DirectoryLoadTask;
import app.reader.load.TaskDispatcher;
import app.reader.load.LoadBookTextTask;
import app.reader.model.ChapterCache;
import app.reader.model.LoadState;
import app.reader.model.ReadType;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;
import app.voice.listener.BookLoadListener;
import app.voice.listener.LoadResultListener;
import app.voice.listener.adapter.ReaderResultAdapter;
import app.voice.listener.adapter.VoiceResultAdapter;
import reader.settings.DownloadMode;

public class VoiceBookRepositoryImpl implements BookLoadListener {
    public Context context;

    public VoiceBookRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadChapterByKey(String key, Book book, ChapterCache bookModelList, LoadResultListener callback) {
        // A missing context is the only problem here reported to the callback; the argument checks
        // below return silently.
        if (context == null) {
            if (callback != null) {
                callback.onError(0);
            }
            return;
        }
        if (TextUtils.isEmpty(key) || book == null || book.getReadType() == null || bookModelList == null) {
            return;
        }

        //按阅读类型的序号选择离线或在线加载
        switch (book.getReadType().ordinal()) {
            // Ordinal 1 is the sole offline case; an ordinal above 4 matches nothing, so no task
            // runs and the callback is never called.
            case 1:
                prepareOfflineVoice(context, key, book, bookModelList, callback);
                break;
            case 0:
            case 2:
            case 3:
            case 4:
                prepareOnlineVoice(context, key, book, bookModelList, callback);
                break;
        }
    }

    public final void prepareOfflineVoice(Context ctx, final String bookId, final Book book, final ChapterCache chapterList, LoadResultListener callback) {
        TaskDispatcher dispatcher = TaskRegistry.getPageHelper(ctx);
        // Unlike the online path, a missing dispatcher here returns without calling the callback.
        if (dispatcher == null) {
            return;
        }
        // The cache name uses type argument 2 here and 3 on the online path; the flag argument is
        // true only when bookId is exactly "-1".
        LoadBookTextTask task = new LoadBookTextTask(
                ctx,
                CacheTask.buildCacheName(bookId, book.getReadType(), 2, true),
                book,
                chapterList,
                TextUtils.equals(bookId, "-1"),
                new VoiceCallbackAdapter(ctx, book, chapterList, callback));
        // Existing tasks are not cancelled before this offline dispatch.
        dispatcher.dispatch(1, bookId, DownloadMode.OFFLINEIMMEDIATELY, task, false);
    }

    public final void prepareOnlineVoice(Context ctx, final String bookId, final Book book, final ChapterCache chapterList, LoadResultListener callback) {
        TaskDispatcher dispatcher = TaskRegistry.getPageHelper(ctx);
        if (dispatcher == null) {
            if (callback != null) {
                callback.onError(0);
            }
            return;
        }
        //先取消所有任务
        dispatcher.cancelAll();
        // ReaderResultAdapter receives this repository as well as the callback.
        DirectoryLoadTask task = new DirectoryLoadTask(ctx,
                CacheTask.buildCacheName(bookId, book.getReadType(), 3, true),
                book, chapterList, new ReaderResultAdapter(this, callback));
        dispatcher.dispatch(1, bookId, DownloadMode.ONLINEIMMEDIATELY, task, false);
    }

    @Override
    public void loadChapter(final int chapterId, final ChapterCache bookModelList,
                            Book book, LoadResultListener callback) {
        //按章朗读
//        根据bookId 和 章节资源 确定任务唯一性
        if (context == null) {
            return;
        }
        TaskDispatcher dispatcher = TaskRegistry.getPageHelper(context);
        // These early returns give the callback no answer.
        if (dispatcher == null || book == null || bookModelList == null) {
            return;
        }

        // This method only dispatches with ONLINEIMMEDIATELY, so PLAIN_OFFLINE books are rejected
        // with onError(0).
        if (book.getReadType() == ReadType.PLAIN_OFFLINE) {
            if (callback != null) {
                callback.onError(0);
            }
            return;
        }

        //先取消所有任务
        dispatcher.cancelAll();
        // 更新状态
        bookModelList.setStyle(chapterId, 1, LoadState.PREPARING);
        // The task key combines novel id, chapter id and read type, and the dispatch is keyed by
        // book.getNovelId() with first argument 0 rather than by a caller-given key.
        ChapterLoadTask task = new ChapterLoadTask(context,
                CacheTask.buildKey(book.getNovelId(), chapterId,
                        book.getReadType(), 3),
                book, chapterId, 2, bookModelList, new VoiceResultAdapter(this, callback));
        dispatcher.dispatch(0, book.getNovelId(), DownloadMode.ONLINEIMMEDIATELY, task, false);
    }

    /**
     * Converts task result codes for the offline path: 0 calls onSuccess, 6 becomes onError(1), 5
     * becomes onError(2) and any other code onError(0). The context, book and chapter list passed
     * in are not kept, and a null callback drops the result.
     */
    private class VoiceCallbackAdapter implements ResultCallback {

        public LoadResultListener callback;

        public VoiceCallbackAdapter(Context ctx, Book book, ChapterCache chapterList, LoadResultListener callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(int msg, Object... args) {
            if (msg == 0) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    int code = 0;
                    if (msg == 6) {
                        code = 1;
                    } else if (msg == 5) {
                        code = 2;
                    }
                    callback.onError(code);
                }
            }
        }
    }
}
