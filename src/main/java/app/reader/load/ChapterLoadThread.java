/*
 * A worker thread that asks the reader loader's operation for the source list of one chapter and
 * hands it to the reader menu. It turns the chapter at chapterIndex into a BookDetail and calls
 * onLoadChapterSource between begin and awaitCompletion. Then it posts to the UI thread either
 * ComplexLinkTask with the filtered ChapterEntry list and a file name, or ShowEmptyRunnable after
 * a cancel. Failed checks call notifyFailure on the presenter.
 */
package app.reader.load;



import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import app.data.model.TaskRegistry;
import app.reader.manager.BookChapters;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.ChapterEntry;
import app.reader.menu.ChapterPresenter;
import app.reader.menu.ComplexLinkTask;
import app.reader.menu.ReaderMenuController;
import app.reader.menu.ShowEmptyRunnable;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.task.queue.AsyncOperation;

public class ChapterLoadThread extends Thread {
	public final Book book;
	public final ChapterCache model;
	public final int chapterIndex;
	public final ChapterPresenter listener;
	/**
	 * Set by cancel from another thread and read by run after the wait.
	 */
	public boolean cancelled;

	public ChapterLoadThread(Book book, ChapterCache model, int chapterIndex,
			ChapterPresenter listener) {
		this.book = book;
		this.model = model;
		this.chapterIndex = chapterIndex;
		this.listener = listener;
		this.cancelled = false;
	}

	/**
	 * Besides the flag, this cancels the operation that run waits on, found through ReaderUiHost
	 * and TaskRegistry the same way run finds it.
	 */
	public void cancel() {
		cancelled = true;

		ReaderUiHost reader = ReaderUiHost.mInstance;
		if (reader != null && reader.getCurrentContext() != null) {
			ReaderLoader loader = TaskRegistry.getReaderHelper(reader.getCurrentContext());
			if (loader != null && loader.handler != null) {
				loader.handler.cancel();
			}
		}
	}

	@Override
	public void run() {
		ReaderUiHost reader = ReaderUiHost.mInstance;
		// Without a host or context the thread ends without telling the listener, unlike the
		// checks that follow.
		if (reader == null || reader.getCurrentContext() == null) {
			return;
		}

		ReaderLoader loader = TaskRegistry.getReaderHelper(reader.getCurrentContext());
		if (loader == null) {
			if (listener != null) {
				listener.notifyFailure();
			}
			return;
		}

		AsyncOperation ch = loader.handler;
		if (ch == null) {
			if (listener != null) {
				listener.notifyFailure();
			}
			return;
		}

		if (book == null || TextUtils.isEmpty(book.getNovelId())) {
			if (listener != null) {
				listener.notifyFailure();
			}
			return;
		}

		if (model == null) {
			if (listener != null) {
				listener.notifyFailure();
			}
			return;
		}

		ChapterList directory = model.bookDirectory;
		if (directory == null) {
			if (listener != null) {
				listener.notifyFailure();
			}
			return;
		}

		// Guards getChapter below; e.g. with 20 chapters only indexes 0 to 19 go on.
		if (chapterIndex < 0 || chapterIndex >= directory.chapters.size()) {
			if (listener != null) {
				listener.notifyFailure();
			}
			return;
		}

		ChapterInfo oldChapter = directory.getChapter(chapterIndex);
		BookDetail oldBookDetail = new BookDetail(oldChapter.chapterId,
				oldChapter.chapterName, null, oldChapter.extraInfo);
		oldBookDetail.setInfo(oldChapter.info);

		BookInfo oldBookInfo = book.createBookInfo();
		BookChapters oldBookChapters = new BookChapters(directory.modelId,
				directory.local, directory.extraInfo);
		if (ch.listener != null) {
			long phaseId = ch.begin();
			if (ch.listener != null) {
				ch.listener.onLoadChapterSource(phaseId, oldBookInfo, oldBookChapters, oldBookDetail);
			}
			ch.awaitCompletion();
		}

		// A cancel outranks any result: the menu's source list is cleared and the empty view
		// posted even if the operation succeeded.
		if (cancelled) {
			if (listener != null) {
				ReaderMenuController controller = listener.menuController;
				controller.sourceList = null;
				FBReader fbReader = controller.fbReader;
				if (fbReader != null) {
					// Android views may only be touched on the main thread, hence runOnUiThread.
					fbReader.asActivity().runOnUiThread(new ShowEmptyRunnable(listener));
				}
			}
			return;
		}

		if (ch.resultCode == 0 && ch.resultArgs != null && ch.resultArgs.length > 0
				&& ch.resultArgs[0] instanceof List) {
			List<Object> srcData = (List<Object>) ch.resultArgs[0];
			// The second result argument is taken as the book file name handed to ComplexLinkTask.
			String bookFileName = (String) ch.resultArgs[1];
			List<ChapterEntry> newData = new ArrayList<>();
			// Null items and items that are not ChapterEntry are dropped, so the menu list can be
			// shorter than the result.
			for (int i = 0; i < srcData.size(); i++) {
				Object item = srcData.get(i);
				if (item != null && item instanceof ChapterEntry) {
					newData.add((ChapterEntry) item);
				}
			}

			if (listener != null) {
				ReaderMenuController controller = listener.menuController;
				controller.sourceList = newData;
				FBReader fbReader = controller.fbReader;
				if (fbReader != null) {
					fbReader.asActivity().runOnUiThread(new ComplexLinkTask(listener, bookFileName));
				}
			}
		} else {
			if (listener != null) {
				listener.notifyFailure();
			}
		}
	}
}
