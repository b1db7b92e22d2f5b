/*
 * Handles the result of opening a book. On event 0 with one chapter index it sets hasLoaded, moves
 * the primary view to that chapter, queues a same-chapter ChapterLoadTask when
 * BookInfoHelper.isDanmuEnabled, whose completion repaints the widget through ResetListener, then
 * calls BookInfoHelper.scrollToPage and may update the chapter's status. Event 4 only adds an
 * sdcardError toast. After any event it clears openRequested, calls onLoadFinished and launches
 * the reader via ReaderManager when no launched FBReader exists; a CachedCharStorageException
 * while moving reopens the book and returns before that.
 */
package app.reader.action;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import reader.settings.DownloadMode;
import app.reader.state.ReaderHost;
import app.util.CidUtils;
import app.reader.load.ChapterLoadTask;
import app.reader.load.TaskDispatcher;
import app.reader.model.ChapterInfo;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;

public class ChapterLoadListener implements ResultCallback {

	public final BookReaderBridge controller;

	public final Book book;

	public final ChapterCache position;
	public final TaskDispatcher loader;

	@Override
	public void onResult(int event, Object... results) {

		if (event == 4) {
			CidUtils.showToast(CidUtils.getString("sdcardError"));
		}

		if (event == 0 && results != null
                && results.length == 1) {
			int chapterIndex = (Integer) results[0];
			// Starts at the 0,0,0 offset key; a negative index falls back to the book's saved
			// chapter, clamped to at least 0, and its saved offset when that is non-empty. E.g. -1
			// with saved chapter -3 gives chapter 0.
			String offsetKey = ChapterCache.joinKey(0, 0, 0);
			if (chapterIndex < 0) {
				chapterIndex = Math.max(0, this.book.getChapterIndex());
				if (!TextUtils.isEmpty(this.book.getChapterOffset()))
					offsetKey = this.book.getChapterOffset();
			}
			this.controller.hasLoaded = true;
			try {
				this.controller.primaryView.gotoChapter(chapterIndex, offsetKey);

				if (BookInfoHelper.isDanmuEnabled) {
					// Runs inside the try, so only a CachedCharStorageException from gotoChapter
					// or this dispatch is caught there; other exceptions propagate.
					ChapterLoadTask task = new ChapterLoadTask(controller.appContext, CacheTask.buildKey(this.book.getNovelId(), chapterIndex, this.book.getReadType(), 3),
                            this.book, chapterIndex, 2, this.position, new ResetListener(this));
					this.loader.dispatch(1,
							this.book.getNovelId(), DownloadMode.ONLINEIMMEDIATELY, task, false);
				}
			} catch (CachedCharStorageException e) {
				BookReaderBridge host = (BookReaderBridge) ReaderHost.instance;
				if (host != null) {
					host.openBook(host.book, null, true, false, null);
				}
				return;
			}
			try {
				BookInfoHelper.scrollToPage(chapterIndex);

				// The chapter's update status is set only for books whose shelf record is at
				// another chapter.
				if (!this.controller.hasChapterRecord(this.book)) {
					ChapterInfo chapterInfo = this.position.bookDirectory.getChapter(chapterIndex);
					if (chapterInfo != null) {
						chapterInfo.updateStatus();
					}
				}
			} catch (Exception e) {
				// Errors from scrolling or the status update are printed and ignored, so the
				// cleanup below still runs.
				e.printStackTrace();
			}
		}
		this.controller.openRequested = false;
		this.controller.onLoadFinished();

		FBReader fbReader = this.controller.getFBReader();
		if (fbReader == null || !fbReader.isLaunched()) {
			ReaderManager.getInstance(this.controller.appContext).launcher.launch(false, (BookInfo) null);
		}
	}

	public ChapterLoadListener(final BookReaderBridge presenter, final Book book,
			final ChapterCache position,final TaskDispatcher loader) {
		super();
		this.controller=presenter;
		this.book=book;
		this.loader=loader;
		this.position=position;

	}

}
