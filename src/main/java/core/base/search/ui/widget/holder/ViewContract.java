package core.base.search.ui.widget.holder;

/**
 * The view side of a view contract.
 */
public interface ViewContract {

    /** Holds the view a task acts on. */
    interface ViewHolder {
    }
}
