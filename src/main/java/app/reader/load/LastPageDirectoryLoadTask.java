/*
 * Loads a book's full chapter catalog through the page dispatcher's loader, installs it as the
 * ChapterCache directory and reports which chapter to open. The listener gets only a phase id
 * through setLastPageId between begin and awaitCompletion. The returned BookChapters is then
 * copied entry by entry into a new ChapterList. Codes: 0 with the chapter index, 1 failure, 3
 * cancelled, 4 when ReaderManager's sync flag is set, in which case the directory is not
 * installed.
 */
package app.reader.load;


import app.reader.model.ChapterCache;
import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import app.data.model.TaskRegistry;
import app.reader.manager.BookChapters;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ChapterInfo;
import app.reader.manager.ReaderManager;
import app.reader.model.ChapterList;
import app.reader.stats.ReaderLog;
import app.task.queue.AsyncOperation;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;

/**
 * Task for loading reading book directory
 * <ol>
 * <li>1. context</li>
 * <li>2. key
 * <li>3. book
 * <li>4. model
 * <li>5. callback
 * </ol>
 */
public class LastPageDirectoryLoadTask extends CacheTask {
	public Book book;
	public ChapterCache model;

	public LastPageDirectoryLoadTask(Context context, String key, Book book, ChapterCache model,
			ResultCallback callback) {
		super(context, key, callback);
		this.book = book;
		this.model = model;
	}

	@Override
	public void execute() {
		TaskDispatcher dispatcher = TaskRegistry.getPageHelper(this.context);
		if (dispatcher == null) {
			super.notifyCallback(1);
			return;
		}

		AsyncOperation ch = dispatcher.loader;
		if (ch == null) {
			super.notifyCallback(1);
			return;
		}

		if (ch.listener != null) {
			long phaseId = ch.begin();
			ch.listener.setLastPageId(phaseId);
			ch.awaitCompletion();
		}

		if (cancelled) {
			super.notifyCallback(3);
			return;
		}

		if (ch.resultCode == 0) {
			ReaderLog.debug("ReaderStart", "s2-end2:onSuccessResultCode()");
			long startTime = System.currentTimeMillis();
			if(ch.resultArgs != null &&
					ch.resultArgs.length > 0 &&
					ch.resultArgs[0] instanceof BookChapters){
				BookChapters newBookChapters = (BookChapters) ch.resultArgs[0];
				ChapterList directory = new ChapterList(newBookChapters.bookId,
						book.getDisplayName(),-1L,book.getReadType(),String.valueOf(newBookChapters.version),
						newBookChapters.local);

				for (int i = 0; i < newBookChapters.getEntryCount(); i++) {
					CatalogEntry entry = newBookChapters.getEntry(i);
					if (entry != null) {
						ChapterInfo chapterRef = entry.chapterInfo;
						// An entry counts only with a non-empty id, taken from its chapterInfo
						// when present and from entry.id otherwise.
						if (!TextUtils.isEmpty(chapterRef != null ? chapterRef.chapterId : entry.id)) {
							directory.addChapter(entry,book.getReadType());
						}
					}
				}

				ReaderLog.debug("ReaderStart", "s2 - catalog2ZLModelListDirectory--->"+(System.currentTimeMillis() - startTime));

				// Any skipped entry fails the load, so directory indexes match catalog positions.
				if (newBookChapters.getEntryCount() != directory.chapters.size())
				{
					super.notifyCallback(1);
					return;
				}

				if(ReaderManager.getInstance(context).readerOpened) {
					model.resetIfNeeded();
				}

				if (!ReaderManager.getInstance(context).sync) {
					startTime = System.currentTimeMillis();
					ReaderLog.debug("ReaderStart", "s2 " + "saveToPbFile --->"+(System.currentTimeMillis() - startTime));

					directory.loaded = true;
					model.loading = false;
					model.setDirectory(directory);
					// A saved position at or past the end opens the last chapter; e.g. 50 entries
					// with saved index 50 sets goto-last.
					if (newBookChapters.getEntryCount() <= book.getChapterIndex()) {
						book.setGotoLast(true);
					}

					// findIndex gets the saved chapter id and the goto-last flag, and the index it
					// returns is what the callback reports.
					int chapterIndex = findIndex(directory, book.getChapterId(), book.getGotoLast());
					super.notifyCallback(0, chapterIndex);
				} else {
					super.notifyCallback(4);
				}
				return;
			}
		}
		super.notifyCallback(1);
	}
}
