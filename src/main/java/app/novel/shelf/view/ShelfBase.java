/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.novel.shelf.view;

public abstract class ShelfBase {}
