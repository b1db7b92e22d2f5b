/*
 * Answers the retry choices on the error page that ErrorPageLoadTask shows, and reaches the reader
 * view through that task. Reload opens the original website through the host activity if one
 * exists. Network retry and source return show the menu, and chapter refresh and book retry do
 * nothing.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.reader.menu.ErrorPageView;

public class ErrorRetryHandler implements ErrorPageView.ErrorRetryListener {
    public final ErrorPageLoadTask owner;

    public ErrorRetryHandler(ErrorPageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onReload() {
        if (IxleTiaView.getHostActivity(owner.view) != null) {
            IxleTiaView.getHostActivity(owner.view).onOpenWebsiteClick();
        }
    }

    @Override
    public void onNetworkRetry() {
        IxleTiaView.showMenu(owner.view);
    }

    @Override
    public void onChapterRefresh() {
    }

    @Override
    public void onBookRetry() {
    }

    @Override
    public void onSourceReturn() {
        IxleTiaView.showMenu(owner.view);
    }
}
