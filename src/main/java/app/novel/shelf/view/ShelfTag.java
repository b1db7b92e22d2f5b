/*
 * Declares an empty marker interface with no methods.
 */
package app.novel.shelf.view;

public interface ShelfTag {}
