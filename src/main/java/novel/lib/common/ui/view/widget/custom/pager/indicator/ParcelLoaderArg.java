package novel.lib.common.ui.view.widget.custom.pager.indicator;

/**
 * The second argument of a saved state's parcel constructor; only tells that constructor apart,
 * callers pass null.
 */
public final class ParcelLoaderArg {
    private ParcelLoaderArg() {
    }
}
