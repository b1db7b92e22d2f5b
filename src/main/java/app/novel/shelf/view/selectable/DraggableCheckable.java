package app.novel.shelf.view.selectable;

/**
 * A checkable item that can also be slid horizontally.
 */
public interface DraggableCheckable extends Checkable {
    /**
     * Sets the slide offset for the selectable item.
     *
     * @param xSlideOffset The horizontal slide offset.
     */
    void setSlideOffset(float xSlideOffset);

    /**
     * @return True if the selectable item supports the swipe action.
     */
    boolean isSlidable();

    /**
     * Reset the selectable item back to its default state.
     */
    void reset();
}
