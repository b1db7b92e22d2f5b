/*
 * Subtype of Checkable that adds no methods of its own.
 */
package app.novel.shelf.view.selectable;

public interface CheckableItem extends Checkable {}
