/*
 * Relays a chapter page result for one IxleTiaView to an optional outer listener, after first
 * updating the view.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.List;

import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.page.PageItem;

public class PageListCallback implements ChapterLoadCallback {

    public final IxleTiaView view;
    public final ChapterLoadCallback callback;

    public PageListCallback(IxleTiaView view, ChapterLoadCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onError(String code) {
        // Failure hides loading, then tells the outer listener if one was supplied.
        view.hideLoading();

        if (callback != null) {
            callback.onError(code);
        }
    }

    @Override
    public void onSuccess(List<PageItem> items) {
        // The adapter's items are replaced and loading is hidden before the outer listener runs,
        // so that listener sees the new pages already in place.
        IxleTiaView.getPageAdapter(view).replaceItems(items);
        view.hideLoading();

        if (callback != null) {
            callback.onSuccess(items);
        }
    }
}
