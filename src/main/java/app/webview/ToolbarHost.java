/*
 * Answers toolbar queries: whether back navigation is possible, load state, a name, the container
 * layout and visibility.
 */
package app.webview;

import android.widget.LinearLayout;

import app.novel.reader.BookOperation;

/**
 * Toolbar state of the browser.
 */
public interface ToolbarHost extends BookOperation {

    boolean canGoBack();

    boolean isLoaded();

    String getName();

    LinearLayout getContainer();

    boolean isVisible();
}
