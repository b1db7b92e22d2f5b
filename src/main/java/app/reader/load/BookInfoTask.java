/*
 * Runs a cached task that hands a book's BookInfo to the page dispatcher's loader operation and
 * reports the BookInfo that comes back. The operation is opened with begin, its listener gets the
 * phase id, and awaitCompletion makes the task wait before resultCode and resultArgs are read. A
 * missing dispatcher, loader, book or novel id ends with callback code 1.
 */
package app.reader.load;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import app.data.model.TaskRegistry;
import app.reader.manager.BookInfo;
import app.task.queue.AsyncOperation;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;

public class BookInfoTask extends CacheTask {
	public Book book;

	public BookInfoTask(Context context, String key, Book book,
			ResultCallback callback) {
		super(context, key, callback);
		this.book = book;
	}

	@Override
	public void execute() {
		TaskDispatcher dispatcher = TaskRegistry
				.getPageHelper(this.context);
		if (dispatcher == null) {
			super.notifyCallback(1);
			return;
		}

		AsyncOperation ch = dispatcher.loader;
		if (ch == null) {
			super.notifyCallback(1);
			return;
		}

		if (book == null || TextUtils.isEmpty(book.getNovelId())) {
			super.notifyCallback(1);
			return;
		}

		BookInfo bookInfo = book.createBookInfo();
		// Without a listener nothing is requested, and the result checks below see whatever the
		// operation already holds.
		if (ch.listener != null) {
			long phaseId = ch.begin();
			ch.listener.onReadOver(phaseId, bookInfo);
			ch.awaitCompletion();
		}
		if (ch.resultCode == 0) {
			if (ch.resultArgs != null && ch.resultArgs.length > 0
					&& ch.resultArgs[0] instanceof BookInfo) {
				super.notifyCallback(0, (BookInfo) ch.resultArgs[0]);
			}
		}else{
			super.notifyCallback(1);
		}
	}
}
