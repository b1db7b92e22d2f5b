/*
 * Contract that decides whether a given Book matches a pattern string.
 */
package app.reader.core.util;

import org.geometerplus.fbreader.book.Book;

public interface BookFilter {
	boolean accept(Book book, String pattern);
}
