/*
 * Fills the ChapterCache listener with a book's chapter directory, preferring the loader's online
 * catalog and falling back to a locally stored ChapterList. When ReaderManager.sync is set, a
 * local copy is loaded first, and its id, version and extra info go to the loader as the local
 * catalog. The loader runs through begin, onLoadOrganizedCatalog and awaitCompletion. After that,
 * the launcher's saved reading state is merged into book. Callbacks use 0 with the chapter index
 * to open, 1 for failure, 3 for cancellation and 4 for an online success while sync is set.
 * listener.loading ends up false only when a directory is installed.
 */
package app.reader.load;


import app.reader.model.ChapterCache;
import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import app.data.model.TaskRegistry;
import app.reader.manager.BookChapters;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.model.ChapterList;
import app.reader.model.ReadType;
import app.reader.stats.ReaderLog;
import app.task.queue.AsyncOperation;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;

public class DirectoryLoadTask extends CacheTask {
    public Book book;
    public ChapterCache listener;

    public DirectoryLoadTask(Context context, String taskKey, Book book, ChapterCache listener, ResultCallback callback) {
        super(context, taskKey, callback);
        this.book = book;
        this.listener = listener;
    }

    /**
     * 加载在线目录；在线加载失败时回退到本地目录。
     */
    @Override
    public void execute() {
        ReaderLog.debug("ReaderStart", "s2-end1:LoadOnlineDirectoryServiceTask run() ");
        ensureCacheDirs();
        TaskDispatcher taskDispatcher=TaskRegistry.getPageHelper(context);
        if(taskDispatcher==null){
            // Each failure exit sets loading to true and reports code 1 without installing a
            // directory.
            listener.loading = true;
            notifyCallback(1);
            return;
        }
        AsyncOperation loader = taskDispatcher.loader;
        if (loader == null) {
            listener.loading = true;
            notifyCallback(1);
            return;
        }
        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            listener.loading = true;
            notifyCallback(1);
            return;
        }

        ReadType bookType = book.getReadType();
        ChapterList localBookDir = null;
        BookChapters localCatalog = null;

        if (ReaderManager.getInstance(context).sync) {
            // The listener tries the binary load first and then the model list. The ChapterList is
            // read only if one of them succeeds, first from its file and then from its pb file. If
            // both reads fail, no local fallback exists.
            boolean success = listener.loadBinary(book.getNovelId(), bookType);
            if (!success) {
                success = listener.loadModelList(book.getNovelId(), bookType);
            }
            if (success) {
                ChapterList tempBookDir = new ChapterList();
                if (!tempBookDir.loadFromFile(book.getNovelId(), bookType)) {
                    if (!tempBookDir.loadFromPbFile(book.getNovelId(), bookType)) {
                        tempBookDir = null;
                    }
                }
                if (tempBookDir != null) {
                    localCatalog = new BookChapters(tempBookDir.modelId, tempBookDir.version, tempBookDir.extraInfo);
                    localBookDir = tempBookDir;
                } else {
                    localCatalog = null;
                    localBookDir = null;
                }
            } else {
                localCatalog = null;
                localBookDir = null;
            }
        }

        BookInfo tempQueryBook = book.createBookInfo();
        // loader.listener is read again after begin returns, and the call is skipped if it is null
        // by then, though awaitCompletion still runs. Without a listener the loader is never
        // started, and whatever resultCode it already holds decides the outcome below.
        if (loader.listener != null) {
            long loadToken = loader.begin();
            if (loader.listener != null) {
                loader.listener.onLoadOrganizedCatalog(loadToken, tempQueryBook, localCatalog);
            }
            loader.awaitCompletion();
        }

        // A cancellation returns code 3 before any saved state is merged or any directory is
        // installed.
        if (cancelled) {
            listener.loading = true;
            notifyCallback(3);
            return;
        }

        if (book != null) {
            ReaderBridge bookManager = ReaderManager.getInstance(context).launcher;
            if (bookManager != null) {
                BookInfo tempBookInfo = book.createBookInfo();
                tempBookInfo = bookManager.resolveItem(tempBookInfo);
                if (tempBookInfo != null) {
                    // The saved index and offset are applied only when both are valid in the saved
                    // record and the book is missing one of them. For example, a book with index 4
                    // and an offset keeps them, while a book with index -1 takes the saved pair.
                    if (tempBookInfo.chapterIndex >= 0 && !TextUtils.isEmpty(tempBookInfo.chapterOffset)) {
                        if (book.getChapterIndex() < 0 || TextUtils.isEmpty(book.getChapterOffset())) {
                            book.setChapterIndex(tempBookInfo.chapterIndex);
                            book.setChapterOffset(tempBookInfo.chapterOffset);
                        }
                    }
                    // gotoLast is always copied. The old read position is copied only when it is
                    // not -1 and its text is non-empty.
                    book.setGotoLast(tempBookInfo.gotoLast);
                    if (tempBookInfo.readPosition != -1 && !TextUtils.isEmpty(tempBookInfo.readPositionText)) {
                        book.setOldReadPosition(tempBookInfo.readPosition, tempBookInfo.readPositionText);
                    }
                    if (!TextUtils.isEmpty(tempBookInfo.chapterId)) {
                        book.setChapterId(tempBookInfo.chapterId);
                    }
                }
            }
        }
        if (loader.resultCode == 0) {
            ReaderLog.debug("ReaderStart", "s2-end2:onSuccessResultCode()");
            long startTime = System.currentTimeMillis();
            Object[] resultArgs = loader.resultArgs;
            boolean success = false;
            ChapterList onlineBookDir = null;
            if (resultArgs != null && resultArgs.length > 0 && resultArgs[0] instanceof BookChapters) {
                BookChapters chapterCatalog = (BookChapters) resultArgs[0];
                // 将 catalog 转换为 ZLModelList
                onlineBookDir = new ChapterList(chapterCatalog.bookId,
                        book.getDisplayName(), -1L,
                        book.getReadType(), String.valueOf(chapterCatalog.version), chapterCatalog.local);
                for (int i = 0; i < chapterCatalog.getEntryCount(); i++) {
                    CatalogEntry chapterItem = chapterCatalog.getEntry(i);
                    // Entries that are null or have an empty title are dropped. The info title is
                    // preferred over the entry's own title.
                    if (chapterItem != null && !TextUtils.isEmpty(chapterItem.info != null ? chapterItem.info.title : chapterItem.title)) {
                        onlineBookDir.addChapter(chapterItem, book.getReadType());
                    }
                }
                ReaderLog.debug("ReaderStart", "s2 - catalog2ZLModelListDirectory--->" + (System.currentTimeMillis() - startTime));
                // Success requires that no entry was dropped. For example, 120 entries with one
                // untitled give 119 chapters, so success is false and the local fallback is used.
                success = chapterCatalog.getEntryCount() == onlineBookDir.chapters.size();

            }

            if (success) {
                // resetIfNeeded is called only once the reader has been opened.
                if (ReaderManager.getInstance(context).readerOpened) {
                    listener.resetIfNeeded();
                }

                if (!ReaderManager.getInstance(context).sync) {
                    long timeTemp = System.currentTimeMillis();
                    ReaderLog.debug("ReaderStart", "s2 saveToPbFile --->" + (System.currentTimeMillis() - timeTemp));
                    onlineBookDir.loaded = true;
                    listener.loading = false;
                    listener.setDirectory(onlineBookDir);

                    // If the catalog has no more entries than the saved chapter index, the book is
                    // sent to its last chapter. For example, 50 entries and index 50 sets
                    // gotoLast.
                    if (resultArgs != null && ((BookChapters) resultArgs[0]).getEntryCount() <= book.getChapterIndex()) {
                        book.setGotoLast(true);
                    }

                    notifyCallback(0, findIndex(onlineBookDir, book.getChapterId(), book.getGotoLast()));
                } else {
                    // With sync on, an online success is reported as code 4 and no directory is
                    // installed, not even the local one.
                    listener.loading = true;
                    notifyCallback(4);
                }
                return;
            }

        }

        // 网络加载失败，尝试加载本地数据
        if (localBookDir != null) {
            localBookDir.loaded = true;
            listener.loading = false;
            listener.setDirectory(localBookDir);
            // The local directory is reported as code 0 in the same way as the online one, with
            // the index taken from the book's chapter id and gotoLast flag.
            notifyCallback(0, findIndex(localBookDir, book.getChapterId(), book.getGotoLast()));
        } else {
            listener.loading = true;
            notifyCallback(1);
        }
    }
}
