package app.reader.core.util;

import app.reader.engine.book.base.BookElement;

public abstract class BaseOperation
	extends BookElement {
	/**
	 * Always passes zeros to the BookElement constructor.
	 */
	protected BaseOperation() {
		super(0, 0, 0);
	}
}
