package app.novel.shelf.view.selectable;

public interface Checkable {
    /**
     * Set the check box selection state.
     */
    void setCheckBoxSelected(boolean isAttach);

    /**
     * Getter for the checked state.
     *
     * @return True if the checkable is checked.
     */
    boolean isChecked();
}
