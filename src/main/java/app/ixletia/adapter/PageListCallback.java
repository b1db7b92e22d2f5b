package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.reader.lite.core.page.PageLoadListener;
import app.reader.page.PageItem;

/**
 * Puts freshly loaded pages into the adapter, then forwards them to an optional outer listener.
 */
public class PageListCallback implements PageLoadListener {

    public final IxleTiaView view;
    public final PageLoadListener callback;

    public PageListCallback(IxleTiaView view, PageLoadListener callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onFailure(String code) {
        // Failure only hides loading; the outer listener is not told.
        view.hideLoading();
    }

    @Override
    public void onListLoaded(List<PageItem> items) {
        IxleTiaView.getPageAdapter(view).replaceItems(items);
        view.hideLoading();

        if (callback != null) {
            callback.onListLoaded(items);
        }
    }
}
