package app.webview;

import android.content.Intent;

import app.novel.reader.BookOperation;
import obnovik.toolbar.ObnoVikPresenter;

/**
 * Light-browser container that wires the given callbacks into a
 * {@link ObnoVikPresenter}.
 */
public class BrowserContainer implements BookOperation {

    /**
     * Built once in the constructor.
     */
    public ObnoVikPresenter handler;

    /**
     * Constructs a new container with the supplied callbacks; a null
     * callback is passed on as null.
     *
     * @param host           the activity host callback
     * @param toolbar        the toolbar callback
     * @param webViewCallback the web view callback
     * @param bookList       the book list callback
     */
    public BrowserContainer(ActivityHost host, ToolbarHost toolbar, WebViewCallback webViewCallback, BookListProvider bookList) {
        // Each callback is wrapped in its adapter; a null callback gives a null adapter, and the
        // last argument is always null.
        this.handler = new ObnoVikPresenter(
            host == null ? null : new ActivityHostAdapter(this, host),
            toolbar == null ? null : new ToolbarAdapter(this, toolbar),
            webViewCallback == null ? null : new WebViewClientAdapter(this, webViewCallback),
            bookList == null ? null : new BookListAdapter(this, bookList),
            null
        );
    }

    /**
     * @param intent the incoming intent
     * @return always {@code false}
     */
    public boolean handleIntent(Intent intent) {
        // Intents are never handled here.
        return false;
    }
}
