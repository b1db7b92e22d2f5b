package app.reader.core.util;

import app.reader.model.Position;

public abstract class BaseOperation
	extends Position {
	/**
	 * Always passes zeros to the Position constructor.
	 */
	protected BaseOperation() {
		super(0, 0, 0);
	}
}
