/*
 * Single-method hook that ReloadAdapter calls when its CallbackBase reports success.
 */
package app.webview;

import app.novel.reader.BookOperation;

public interface Reloadable extends BookOperation {

    void refresh();
}
