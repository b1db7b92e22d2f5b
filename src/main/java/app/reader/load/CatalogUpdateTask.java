/*
 * Refreshes a book's chapter catalog and merges the answer into the shared ChapterCache directory.
 * The current directory is described as a BookChapters request, and the loader's listener is asked
 * for the organized catalog between begin and awaitCompletion. Each returned entry either replaces
 * the chapter with the same id or is appended. Only a higher chapter count installs the directory
 * and reports code 0 with true and the previous count. Other completed paths report code 0 with
 * false, while early failures set model.loading and report code 1.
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
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.model.ReadType;
import app.task.queue.AsyncOperation;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;

public class CatalogUpdateTask extends CacheTask {
	public Book book;
	public ChapterCache model;

	public CatalogUpdateTask(Context context, String key, Book book,
			ChapterCache model, ResultCallback callback) {
		super(context, key, callback);
		this.book = book;
		this.model = model;
	}

	@Override
	public void execute() {
		ensureCacheDirs();

		TaskDispatcher dispatcher = TaskRegistry.getPageHelper(this.context);
		// Never reassigned, so every path that does not grow the list reports false.
		Boolean updated = false;
		if (dispatcher == null) {
			model.loading = true;
			super.notifyCallback(1);
			return;
		}

		AsyncOperation ch = dispatcher.loader;
		if (ch == null) {
			model.loading = true;
			super.notifyCallback(1);
			return;
		}

		if (book == null || TextUtils.isEmpty(book.getNovelId())) {
			model.loading = true;
			super.notifyCallback(1);
			return;
		}

		ChapterList directory = model.bookDirectory;
		BookChapters oldBookChapters = null;
		if (directory != null) {
			// The request carries the old list's model id, local flag and extra info, plus the
			// last chapter's extraInfo, or an empty string when no last chapter is returned.
			oldBookChapters = new BookChapters(directory.modelId, directory.local, directory.extraInfo);
			int chaptersSize = directory.chapters.size();
			ChapterInfo lastChapter = directory.getChapter(chaptersSize - 1);
			oldBookChapters.lastExtraInfo = lastChapter != null ? lastChapter.extraInfo : "";
		}

		BookInfo oldBookInfo = book.createBookInfo();
		if (ch.listener != null) {
			long phaseId = ch.begin();
			if (ch.listener != null) {
				ch.listener.onLoadOrganizedCatalog(phaseId, oldBookInfo, oldBookChapters);
			}
			ch.awaitCompletion();
		}

		if (ch.resultCode == 0 && ch.resultArgs != null && ch.resultArgs.length > 0
				&& ch.resultArgs[0] instanceof BookChapters) {
			BookChapters newBookChapters = (BookChapters) ch.resultArgs[0];
			// This is read again rather than reusing the earlier directory; a null directory
			// reports no update.
			ChapterList newDirectory = model.bookDirectory;
			if (newDirectory != null && newBookChapters.getEntryCount() != 0) {
				// Count before merging; e.g. 100 chapters plus 5 returned entries, 2 of whose ids
				// already exist, gives 103, so the callback reports true and 100.
				int oldTotal = newDirectory.chapters.size();
				for (int i = 0; i < newBookChapters.getEntryCount(); i++) {
					CatalogEntry entry = newBookChapters.getEntry(i);
					if (entry != null && !TextUtils.isEmpty(entry.id)) {
						String chapterId = entry.id;
						if (chapterId != null && !TextUtils.isEmpty(chapterId)) {
							// look for an existing chapter with the same id
							int index = 0;
							// Linear search for a chapter with the same id, ending with -1 when
							// none matches, so each entry costs up to one pass over the list.
							while (true) {
								if (index >= newDirectory.chapters.size()) {
									index = -1;
									break;
								}
								String existingId = newDirectory.getChapter(index).chapterId;
								if (existingId != null && existingId.equals(chapterId)) {
									break;
								}
								index++;
							}
							ReadType readType = book.getReadType();
							if (index != -1) {
								newDirectory.replaceChapterData(index, entry, readType);
							} else {
								newDirectory.addChapter(entry, readType);
							}
						}
					}
				}

				// When only replacements happened the count is unchanged, so nothing is
				// reinstalled, though replaceChapterData was still called on the shared directory.
				if (newDirectory.chapters.size() > oldTotal) {
					newDirectory.loaded = true;
					model.loading = false;
					model.setDirectory(newDirectory);

					super.notifyCallback(0, true, oldTotal);
				} else {
					super.notifyCallback(0, updated);
				}
			} else {
				super.notifyCallback(0, updated);
			}
			return;
		}

		super.notifyCallback(0, updated);
	}
}
