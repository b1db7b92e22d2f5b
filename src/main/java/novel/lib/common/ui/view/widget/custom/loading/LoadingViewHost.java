package novel.lib.common.ui.view.widget.custom.loading;

/**
 * A view that hosts a loading indicator and hands it out.
 */
public interface LoadingViewHost<T> {
    T getLoadingView();
}
