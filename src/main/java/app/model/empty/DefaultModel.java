/*
 * Instantiable BookOperation that has no fields or methods of its own.
 */
package app.model.empty;

import app.novel.reader.BookOperation;

public class DefaultModel implements BookOperation {
}
