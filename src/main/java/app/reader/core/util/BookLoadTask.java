/*
 * Runnable that holds one Book; run reads the book's file and other fields along one of two paths.
 */
package app.reader.core.util;

import java.util.HashMap;
import java.util.LinkedHashSet;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class BookLoadTask implements Runnable {
	public final Book book;

	@Override
	public void run() {
		// Ids of zero or more take this branch, while negative ids go on to read the encoding, the
		// language and the title.
		if (book.myId >= 0L) {
			ZLFile file = book.File;
			new HashMap<>();
			new HashMap<>();
			new HashMap<>();
			new HashMap<>();
			new LinkedHashSet<>();
			new LinkedHashSet<>();
			throw null;
		}
		ZLFile file = book.File;
		String encoding = book.myEncoding;
		String language = book.myLanguage;
		book.getTitle();
		throw null;
	}

	public BookLoadTask(Book paramBook) {
		this.book = paramBook;
	}
}
