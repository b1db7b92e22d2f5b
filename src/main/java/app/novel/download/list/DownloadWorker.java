/*
 * Downloads a book's chapter texts on a background thread and saves each one to its chapter file.
 * The worker walks DownloadDataManager's shared chapter list, skips chapters already downloaded,
 * marked not to check, or whose file already exists, and requests the rest through
 * NovelChapterTask, waiting on a latch while too many requests are out. Each answer goes to a
 * ChapterSaveListener, which saves the text, lowers the shared loading count, frees the latch and
 * removes the chapter from chapterMap. The answer that empties chapterMap ends the download.
 */
package app.novel.download.list;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import ad.data.bean.ChapterInfo;
import app.novel.detail.NovelLog;
import app.novel.task.NovelChapterTask;
import core.core.novel.reader.event.ReaderRegistryHolder;
import novel.download.data.CheckStatus;
import novel.download.data.DownloadCallback;
import novel.download.data.DownloadDataManager;
import novel.download.data.DownloadManagerToken;
import novel.lib.core.feature.page.download.model.DownloadChapter;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;
import app.reader.manager.BookInfo;
import app.novel.reader.NovelUtility;
import reader.data.pirated.ReaderRepositoryHolder;

public class DownloadWorker extends Thread {

    /**
     * Held weakly so the worker does not keep the adapter, and through it the activity, alive; if
     * the adapter is already collected when run starts, nothing is done.
     */
    public WeakReference<DownloadListAdapter> presenterRef;

    public DownloadWorker(DownloadListAdapter presenter) {
        this.presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void run() {
        super.run();
        if (presenterRef == null) {
            return;
        }
        DownloadListAdapter presenter = presenterRef.get();
        // Nothing happens for a null or empty chapter list, a missing activity or an empty book
        // id.
        if (presenter != null && DownloadDataManager.getChapterList() != null && DownloadDataManager.getChapterList().size() != 0) {


            NovelDownloadListActivity activity = presenter.activity;
            if (activity == null) {
                return;
            }
            String bookId = activity.getBookId();
            if (TextUtils.isEmpty(bookId)) {
                return;
            }
            String page = presenter.activity.getUbcPage();
            if (!TextUtils.isEmpty(page)) {
                if ("detail".equalsIgnoreCase(page)) {
                    // On the detail page, a pending task is run once on this worker thread and
                    // then cleared.
                    if (DownloadDataManager.pendingTask != null) {
                        DownloadDataManager.pendingTask.run();
                        DownloadDataManager.pendingTask = null;
                    }
                } else if ("reader_setting".equalsIgnoreCase(page)) {
                    BookInfo info = ReaderRepositoryHolder.repository.currentBook;
                    // An online-read book (read type code 0) is switched to plain offline reading
                    // (code 1), and the registry event is posted only in that case.
                    if (info != null && info.readTypeCode == 0) {
                        info.readTypeCode = 1;
                        NovelHelper.postEvent(new ReaderRegistryHolder());
                    }
                }
            }
            DownloadDataManager.chaptersByBook.clear();
            String bkId = activity.getBookId();
            // The worker keeps an entry of its own in the map until every chapter is asked for, so an
            // answer that comes in between does not find the map empty and end the download early.
            DownloadChapter asking = new DownloadChapter() {
            };
            asking.name = "";
            DownloadDataManager.chapterMap.put(asking.name, asking);
            for (int i = 0; i < DownloadDataManager.chapterList.size(); i++) {
                DownloadChapter item = DownloadDataManager.chapterList.get(i);
                if (item == null)
                    continue;
                if (!TextUtils.isEmpty(bkId) && !TextUtils.isEmpty(item.filePath)) {
                    if (item.status == CheckStatus.STATUS_DOWNLOADED || item.status == CheckStatus.STATUS_NO_CHECK) {
                        continue;
                    }
                    String chapterPath = item.filePath;
                    // A file already on disk counts as downloaded without a request. The adapter
                    // is told through downloadCallback, which must be a DownloadListAdapter
                    // because it is cast without a check, outside the try block.
                    boolean fileExists = DownloadDataManager.isChapterFileExists(bkId, item.name);
                    if (fileExists) {
                        item.status = CheckStatus.STATUS_DOWNLOADED;
                        DownloadCallback callback = DownloadDataManager.downloadCallback;
                        if (callback != null) {
                            ((DownloadListAdapter) callback).scheduleItemTask(item);
                        }
                        continue;
                    }
                    DownloadDataManager.currentBookId = bkId;
                    NovelLog.logDebugWithTag(DownloadDataManager.logTag, " -- download start -- + " + i);
                    try {
                        File cacheDir = new File(NovelUtility.getChapterCachePath(bkId));
                        String chapterName = item.name;
                        DownloadManagerToken token = DownloadDataManager.lock;
                        CountDownLatch latch = null;
                        synchronized (token) {
                            // The count includes the chapter about to be requested. For example,
                            // with maxCount 3 the worker has two requests out when the third
                            // chapter raises the count to 3, so it waits until an answer brings
                            // the count back to 2.
                            DownloadDataManager.loadingCount += 1;
                            // Blocks this worker once the limit of running loads is reached
                            if (DownloadDataManager.loadingCount >= DownloadDataManager.maxCount) {
                                // A latch is made only when none is pending; if one already
                                // exists, latch stays null and this worker goes on without
                                // waiting.
                                if (DownloadDataManager.loadLatch == null) {
                                    DownloadDataManager.loadLatch = new CountDownLatch(1);
                                    latch = DownloadDataManager.loadLatch;
                                }
                            }
                        }
                        if (latch != null) {
                            latch.await();
                        }
                        // The chapter's text is asked for and kept at its path; the answer comes on the main thread.
                        DownloadDataManager.chapterMap.put(chapterName, item);
                        NovelChapterTask task = new NovelChapterTask(NovelUtility.parseLongOrDefault(bkId), null, chapterName, false);
                        task.listener = new ChapterSaveListener(presenter, item, cacheDir, token);
                        // When the request cannot start, onError runs at once on this worker
                        // thread, so the count and the map entry are still released.
                        if (!task.execute()) {
                            task.listener.onError();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
            // Its entry goes as one more answer on the main thread; the last answer ends the download.
            synchronized (DownloadDataManager.lock) {
                // The count is raised for the placeholder as well, so its finish lowers the count
                // back to where the chapters left it.
                DownloadDataManager.loadingCount += 1;
            }
            // Posting the call instead of making it directly queues the placeholder's answer
            // behind the answers already waiting on the main thread.
            NovelHelper.postToMainThread(new ChapterSaveListener(presenter, asking, null, DownloadDataManager.lock)::onError);
        }
    }

    /**
     * One chapter's answer: full text (status 100) is written to the chapter's file and its row shows it
     * downloaded; a preview of a chapter not bought, or a failure, leaves it undownloaded. The last answer
     * ends the book's download.
     */
    public static class ChapterSaveListener implements AdListener<ChapterInfo> {
        public final DownloadListAdapter presenter;
        public final DownloadChapter item;
        /**
         * Used only before a write; it is null for the placeholder, which is only ever sent to
         * onError.
         */
        public final File cacheDir;
        public final DownloadManagerToken token;

        public ChapterSaveListener(DownloadListAdapter presenter, DownloadChapter item, File cacheDir, DownloadManagerToken token) {
            this.presenter = presenter;
            this.item = item;
            this.cacheDir = cacheDir;
            this.token = token;
        }

        @Override
        public void onSuccess(ChapterInfo chapter) {
            // Any other answer still reaches finish, so the load slot and the map entry are freed
            // either way.
            if (chapter.getStatus() == 100 && !TextUtils.isEmpty(chapter.getContent())) {
                try {
                    cacheDir.mkdirs();
                    // Only cacheDir is created. The text is written as UTF-8 to item.filePath,
                    // replacing any existing file, and a failed write is printed and leaves the
                    // status unchanged.
                    Files.write(new File(item.filePath).toPath(), chapter.getContent().getBytes(StandardCharsets.UTF_8));
                    item.status = CheckStatus.STATUS_DOWNLOADED;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
        }

        @Override
        public void onError() {
            finish();
        }

        public final void finish() {
            // Lowering the count and releasing the latch under the shared lock wakes a worker that
            // is waiting for a free slot; the latch is cleared so the next full slot creates a
            // fresh one.
            synchronized (token) {
                DownloadDataManager.loadingCount -= 1;
                if (DownloadDataManager.loadLatch != null) {
                    DownloadDataManager.loadLatch.countDown();
                    DownloadDataManager.loadLatch = null;
                }
            }
            // chapterMap is keyed by chapter name, so two chapters with the same name share one
            // entry, and the first answer for either of them removes it.
            DownloadDataManager.chapterMap.remove(item.name);
            presenter.recalcGroupStatus(item);
            if (DownloadDataManager.chapterMap.isEmpty()) {
                DownloadDataManager.currentBookId = "";
                presenter.notifySelectionChanged();
                if (presenter.activity != null) {
                    presenter.activity.setCoverVisibility(View.GONE);
                    presenter.activity.postUpdate(false);
                }
            }
        }
    }
}
