/*
 * Loads one chapter's text, parses it into a text model and stores it in the shared ChapterCache.
 * A BookInfo, the directory's BookChapters and a BookDetail for the requested chapter go to the
 * loader through dispatch. The returned BookDetail carries the text and, for a non-local
 * directory, a full chapter list that replaces the current one. The text is written to a
 * timestamp-named cache file, parsed with NativeBookModel, and the file is deleted on every path
 * after writing. Codes: 0 with the chapter index, 1 failure, 2 passed on from the loader, 3
 * cancelled, 4 for write result -2 or a parse error.
 */
package app.reader.load;


import app.reader.model.ChapterCache;
import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import app.data.model.TaskRegistry;
import app.reader.manager.BookChapters;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.model.LoadState;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import app.task.queue.CacheTask;
import app.task.queue.NotifyingOperation;
import app.task.queue.ResultCallback;

/**
 * Task for loading reading chapter
 * <ol>
 * <li>1. context</li>
 * <li>2. key
 * <li>3. book
 * <li>4. chapterIndex
 * <li>5. chapterId, chapterTitle, chapterFile
 * <li>6. model
 * <li>7. callback
 * </ol>
 */
public class ChapterTask extends CacheTask {
	public Book book;
	public int chapterIndex;

	public String chapterId;
	public String chapterTitle;
	public String chapterFile;
	public ChapterCache model;

	public ChapterTask(Context context, String key, Book book, int chapterIndex,
					   String chapterId, String chapterTitle,
					   String chapterFile,
			ChapterCache model, ResultCallback callback) {
		super(context, key, callback);
		this.book = book;
		this.chapterIndex = chapterIndex;
		this.chapterId = chapterId;
		this.chapterTitle = chapterTitle;
		this.chapterFile = chapterFile;
		this.model = model;
	}

	@Override
	public void execute() {
		ensureCacheDirs();

		TaskDispatcher dispatcher = TaskRegistry.getPageHelper(this.context);
		if (dispatcher == null) {
			super.notifyCallback(1);
			return;
		}

		NotifyingOperation ch = dispatcher.loader;
		if (ch == null) {
			super.notifyCallback(1);
			return;
		}

		if (book == null || TextUtils.isEmpty(book.getNovelId())) {
			super.notifyCallback(1);
			return;
		}

		if (model == null) {
			super.notifyCallback(1);
			return;
		}

		ChapterList directory = model.bookDirectory;
		if (directory == null) {
			super.notifyCallback(1);
			return;
		}

		if (chapterIndex < 0 || chapterIndex >= directory.chapters.size()) {
			super.notifyCallback(1);
			return;
		}

		// A directory not marked local is rebuilt from the chapters returned with the text; the
		// last dispatch argument tells the loader so.
		boolean extendDirectory = !directory.local;

		BookInfo bookInfo = book.createBookInfo();
		BookChapters bookChapters = new BookChapters(directory.modelId, directory.local, directory.extraInfo);
		BookDetail oldBookDetail = new BookDetail(chapterId, chapterTitle,
				null, chapterFile);

		// resultCode and resultArgs are read as soon as this call returns.
		ch.dispatch(bookInfo, bookChapters, oldBookDetail, extendDirectory);

		// Cancel is checked here and again after parsing, so a late cancel still skips every cache
		// update.
		if (cancelled) {
			super.notifyCallback(3);
			return;
		}

		if (ch.resultCode == 0 && ch.resultArgs != null && ch.resultArgs.length > 0
				&& ch.resultArgs[0] instanceof BookDetail) {
			BookDetail newBookDetail = (BookDetail) ch.resultArgs[0];

			ChapterList newDirectory = new ChapterList();
			int currentIndex = chapterIndex;
			if (extendDirectory) {
				if (newBookDetail.chapters == null) {
					super.notifyCallback(1);
					return;
				}

				newDirectory.modelId = newBookDetail.chapters.bookId;
				newDirectory.extraInfo = newBookDetail.chapters.sourceUrl;
				newDirectory.novelName = book.getDisplayName();
				newDirectory.readType = book.getReadType();
				newDirectory.local = newBookDetail.chapters.local;

				for (int i = 0; i < newBookDetail.chapters.getEntryCount(); i++) {
					CatalogEntry entry = newBookDetail.chapters.getEntry(i);
					if (entry == null) {
						continue;
					}

					String chapterId = entry.id;
					if (!TextUtils.isEmpty(chapterId)) {
						newDirectory.addChapter(entry, book.getReadType());
					}
				}

				// Every entry needs an id; e.g. 10 returned entries with one empty id give 9
				// chapters, and the load fails with code 1 instead of installing a list whose
				// positions no longer match.
				if (newDirectory.chapters.size() != newBookDetail.chapters.getEntryCount()) {
					super.notifyCallback(1);
					return;
				}

				// The chapter is found again by the returned id because the rebuilt list replaces
				// the one chapterIndex referred to.
				currentIndex = findIndex(newDirectory, newBookDetail.chapterId, false);
				if (currentIndex < 0) {
					super.notifyCallback(1);
					return;
				}
			}

			String realChapterId = newBookDetail.chapterId;
			if (realChapterId == null || TextUtils.isEmpty(realChapterId)) {
				super.notifyCallback(1);
				return;
			}

			ChapterInfo chapterInfo = null;
			if (extendDirectory) {
				chapterInfo = newDirectory.getChapter(currentIndex);
			} else {
				chapterInfo = directory.getChapter(currentIndex);
			}
			if (chapterInfo == null) {
				super.notifyCallback(1);
				return;
			}

			String chapterName = chapterInfo.chapterName;
			String contentText = newBookDetail.extraInfo;

			// The millisecond time names the temporary file; the same string is used to write,
			// parse and delete it.
			String timestamp = String.valueOf(System.currentTimeMillis());
			int textLength = writeProcessedText(timestamp, chapterName, contentText);
			// A negative length means the write failed; the file is removed before the code is
			// chosen.
			if (textLength < 0) {
				deleteCacheFile(timestamp);
				if (textLength == -2) {
					super.notifyCallback(4);
				} else {
					super.notifyCallback(1);
				}
				return;
			}

			// The name joins read type, novel id, index and a digest of the chapter id; it labels
			// the parsed Book and is stored with the model.
			String entryPath = digest(realChapterId);
			String fileName = buildOutputName(book.getReadType(),
					book.getNovelId(), currentIndex, entryPath);
			Book chapterBook = new Book(ZLFile
					.createFileByPath(cacheFilePath(timestamp)), fileName);
			ZLTextModel textModel = null;
			try {
				textModel = NativeBookModel.parse(chapterBook,true).getTextModel();
			} catch (Exception e) {
				deleteCacheFile(timestamp);
				super.notifyCallback(4);
				return;
			}
			deleteCacheFile(timestamp);

			if (cancelled) {
				super.notifyCallback(3);
				return;
			}
			// A null text model falls through to code 1.
			if(textModel != null){
				if (extendDirectory) {
					newDirectory.updateChapter(currentIndex, newBookDetail,
							chapterName, newBookDetail.fileName,
							Long.valueOf(-1l), book.getReadType(),
							chapterInfo.updateStatus(), "1");

					// The cache is reset if needed before the rebuilt directory is installed, then
					// marked loaded and saved under the novel id and read type.
					model.resetIfNeeded();
					model.setDirectory(newDirectory);

					newDirectory.loaded = true;
					newDirectory.saveToFile(book.getNovelId(), book.getReadType());
				} else {
					directory.updateChapter(currentIndex, newBookDetail,
							chapterName, newBookDetail.fileName,
							Long.valueOf(-1l), book.getReadType(),
							chapterInfo.updateStatus(), "1");
													
					directory.saveToFile(book.getNovelId(), book.getReadType());
				}
				// The model goes in at currentIndex with count 1 and the binary cache is saved
				// before the chapter is marked READY and the index reported.
				model.addModel(currentIndex, 1,
						textModel, book.getReadType(),fileName, null);
				model.saveBinary(book.getNovelId(), book.getReadType());
				model.setStyle(currentIndex, 1, LoadState.READY);

				super.notifyCallback(0, Integer.valueOf(currentIndex));
				return;
			}
		} else if (ch.resultCode == 2) {
			super.notifyCallback(2);
			return;
		}
		super.notifyCallback(1);
	}
}
