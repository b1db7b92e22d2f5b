/*
 * Marker interface extending BookOperation that declares no methods of its own.
 */
package app.model;

import app.novel.reader.BookOperation;

public interface BookInfoContract extends BookOperation {
}
