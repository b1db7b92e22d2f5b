/*
 * Abstract BookOperation implementation with no fields or methods of its own.
 */
package app.model.base;

import app.novel.reader.BookOperation;

public abstract class BookInfoImpl implements BookOperation {
}
