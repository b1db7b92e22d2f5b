/*
 * Cache task that checks that a dispatcher with a loader is registered for the context and that
 * the book has a novel id. The first failed check reports code 1 with no arguments, and passing
 * all of them reports code 0 with the book's info.
 */
package app.reader.load;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;
import app.data.model.TaskRegistry;

public class CheckBookTask extends CacheTask {
	public Book book;

	public CheckBookTask(Context context, String what, Book book,
		ResultCallback callback) {
		super(context, what, callback);
		this.book = book;
	}

	@Override
	public void execute() {
		TaskDispatcher dispatcher = TaskRegistry.getPageHelper(context);
		if (dispatcher == null) {
			notifyCallback(1, new Object[0]);
			return;
		}
		if (dispatcher.loader == null) {
			notifyCallback(1, new Object[0]);
			return;
		}
		if (this.book == null || TextUtils.isEmpty(this.book.getNovelId())) {
			notifyCallback(1, new Object[0]);
			return;
		}
		notifyCallback(0, this.book.createBookInfo());
	}
}
