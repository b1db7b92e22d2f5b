/*
 * Process-wide coordinator for the novel reader, created lazily by getInstance. It records the
 * book and popup last opened, then opens them through ReaderManager.
 * NovelUtility.initReaderCallbacks is always called just before each open. It also detects a
 * file's charset and turns a ChapterList into a BookChapters catalog or a DownloadBatch.
 */
package app.novel.reader;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import ad.data.bean.CatalogItem;
import ad.data.bean.DownloadBatch;
import ad.data.bean.OnlineBookInfo;
import app.reader.manager.BookChapters;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ReaderManager;

public final class NovelManager {

	public static NovelManager instance;

	public ChapterList chapterList;

	public OnlineBookInfo currentBook;
	public BookInfo currentPopup;

	/**
	 * The instance is created on the first call, and every later call returns the same one.
	 */
	public static synchronized NovelManager getInstance() {
		if (instance == null) {
			synchronized (NovelManager.class) {
				if (instance == null) {
					instance = new NovelManager();
				}
			}
		}
		return instance;
	}

	/**
	 * The list is created on first use and the same one is shared with every later caller.
	 */
	public ChapterList getChapterSource() {
		if (chapterList == null) {
			chapterList = new ChapterList();
		}
		return chapterList;
	}

	@Deprecated
	public void openBook(Context context, OnlineBookInfo info, boolean consume) {
		if (info == null) {
			return;
		}
		// ProgressUpdateTask reads currentBook's remark for type 4 progress, so the book opened
		// last decides where that progress is stored.
		currentBook = info;
		// The numeric groupId becomes the string id of the reader's book info.
		NovelBookInfo bookInfo = new NovelBookInfo(
				String.valueOf(info.groupId),
				info.novelName,
				info.type,
				info.readPosition,
				"");
		currentPopup = bookInfo;
		NovelUtility.initReaderCallbacks();
		ReaderManager.getInstance(context).openBookInFBReader(context, bookInfo, consume);
	}

	public String detectCharset(Context context, String filePath) {
		ReaderManager readerManager = ReaderManager.getInstance(context);
		String charset = (String) readerManager.invokeMethod(
				"detectFileCharset", new Object[] {filePath});
		// A null or empty result and UTF-32LE both fall back to GB18030.
		if (TextUtils.isEmpty(charset)) {
			charset = "GB18030";
		}
		if (charset.equals("UTF-32LE")) {
			charset = "GB18030";
		}
		return charset;
	}

	public BookChapters buildBook(String title, ChapterList chapterList) {
		if (chapterList == null) {
			return null;
		}
		BookChapters book = new BookChapters(title, true, "");
		int size = chapterList.size();
		for (int i = 0; i < size; i++) {
			Chapter item = chapterList.getChapter(i);
			// Null chapters are skipped, so the catalog can hold fewer entries than
			// chapterList.size(); the same holds in buildChapters.
			if (item == null) {
				continue;
			}
			CatalogEntry entry = new CatalogEntry(item.id, item.title, "");
			book.addEntry(entry);
		}
		return book;
	}

	/**
	 * Unlike openPopup, this leaves currentPopup unchanged and opens through openBookActivity.
	 */
	public void showPopup(Context context, BookInfo bookInfo, boolean consume) {
		NovelUtility.initReaderCallbacks();
		ReaderManager.getInstance(context).openBookActivity(bookInfo, consume);
	}

	public void openPopup(Context context, BookInfo bookInfo, boolean consume) {
		currentPopup = bookInfo;
		NovelUtility.initReaderCallbacks();
		ReaderManager.getInstance(context).openBookInFBReader(context, bookInfo, consume);
	}

	public DownloadBatch buildChapters(String bookId, ChapterList chapterList) {
		if (chapterList == null) {
			return null;
		}
		DownloadBatch batch = new DownloadBatch();
		batch.setBookKey(bookId);
		List<CatalogItem> items = new LinkedList<CatalogItem>();
		int size = chapterList.size();
		for (int i = 0; i < size; i++) {
			Chapter item = chapterList.getChapter(i);
			if (item == null) {
				continue;
			}
			// The character range goes with the item, so ChapterParser can rebuild the list from
			// the saved catalog.
			CatalogItem catalogItem = new CatalogItem();
			catalogItem.setChapterId(item.id);
			catalogItem.setTitle(item.title);
			catalogItem.setContentOffsetStart((int) item.startPos);
			catalogItem.setContentOffsetEnd((int) item.endPos);
			items.add(catalogItem);
		}
		batch.setItems(items);
		return batch;
	}
}
