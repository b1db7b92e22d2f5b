/*
 * Cache task that resolves a book's info through the loader of the context's dispatcher. After
 * checking the dispatcher, the loader and the novel id, it gives a built BookInfo to the loader's
 * CatalogWriter under a new request id and waits for completion. Code 0 carries the returned
 * BookInfo, and every failure sets the cache's ready flag and reports code 1.
 */
package app.reader.load;


import app.reader.model.ChapterCache;
import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import app.task.queue.AsyncOperation;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogWriter;
import app.data.model.TaskRegistry;

public class LoadBookInfoTask extends CacheTask {
	public Book book;
	public ChapterCache listener;

	public LoadBookInfoTask(Context context, String what, Book book,
		ChapterCache listener, ResultCallback callback) {
		super(context, what, callback);
		this.book = book;
		this.listener = listener;
	}

	@Override
	public void execute() {
		TaskDispatcher dispatcher = TaskRegistry.getPageHelper(this.context);
		if (dispatcher == null) {
			this.listener.ready = true;
			notifyCallback(1, new Object[0]);
			return;
		}
		AsyncOperation operation = dispatcher.loader;
		if (operation == null) {
			this.listener.ready = true;
			notifyCallback(1, new Object[0]);
			return;
		}
		if (this.book == null || TextUtils.isEmpty(this.book.getNovelId())) {
			this.listener.ready = true;
			notifyCallback(1, new Object[0]);
			return;
		}
		BookInfo bookInfo = this.book.createBookInfo();
		CatalogWriter writer = operation.listener;
		// Without a writer no request is made, and the result fields the operation already holds
		// are read as they are.
		if (writer != null) {
			long requestId = operation.begin();
			writer.onLoadBookFile(requestId, bookInfo);
			operation.awaitCompletion();
		}
		if (operation.resultCode != 0) {
			this.listener.ready = true;
			notifyCallback(1, new Object[0]);
			return;
		}
		Object[] results = operation.resultArgs;
		// Only a BookInfo as the first argument counts as success; a null, empty or other result
		// fails.
		if ((results == null)
			|| (results.length <= 0)
			|| (!(results[0] instanceof BookInfo))) {
			this.listener.ready = true;
			notifyCallback(1, new Object[0]);
			return;
		}
		notifyCallback(0, new Object[] { (BookInfo) results[0] });
	}
}
