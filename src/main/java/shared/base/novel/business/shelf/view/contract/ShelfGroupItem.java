package shared.base.novel.business.shelf.view.contract;

/**
 * Marks a shelf cell that shows a group of books (rather than one book or an ad).
 */
public interface ShelfGroupItem {
}
