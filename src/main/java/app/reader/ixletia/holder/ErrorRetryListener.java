/*
 * Maps the buttons of an error page to actions for the page item and list position the holder was
 * bound with. Network retry and chapter refresh both ask the holder's presenter to retry that
 * page. Reload opens the website through the reader host, source return reports a click to the
 * activity, and book retry does nothing.
 */
package app.reader.ixletia.holder;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.ixletia.adapter.ErrorPageRetrier;
import app.reader.menu.ErrorPageView;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;

/**
 * 错误页重试监听器
 */
public class ErrorRetryListener implements ErrorPageView.ErrorRetryListener {
    public final ErrorViewHolder holder;
    public final PageItem item;
    public final int position;

    public ErrorRetryListener(ErrorViewHolder holder, PageItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onNetworkRetry() {
        // The presenter is read from the holder on each click, so a later assignment is seen;
        // while it is null, the click does nothing.
        ErrorPageRetrier presenter = ErrorViewHolder.getPresenter(this.holder);
        if (presenter != null) {
            presenter.retryFailedPage(this.item, this.position);
        }
    }

    @Override
    public void onChapterRefresh() {
        ErrorPageRetrier presenter = ErrorViewHolder.getPresenter(this.holder);
        if (presenter != null) {
            presenter.retryFailedPage(this.item, this.position);
        }
    }

    @Override
    public void onReload() {
        ErrorPageRetrier presenter = ErrorViewHolder.getPresenter(this.holder);
        if (presenter != null) {
            // Without a reader host, the reload click does nothing.
            if (IxleTiaView.getReaderHost(presenter.view) != null) {
                IxleTiaView.getReaderHost(presenter.view).onOpenWebsiteClick();
            }
        }
    }

    @Override
    public void onBookRetry() {
    }

    @Override
    public void onSourceReturn() {
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity != null) {
            activity.reportChapterSourceClick();
        }
    }
}
