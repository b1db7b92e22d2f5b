package app.shelf.listener;

/**
 * 标记接口
 */
public interface ShelfMarker {
}
