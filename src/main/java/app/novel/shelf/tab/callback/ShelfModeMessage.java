/*
 * Event that carries a shelf mode value; BookShelfTabFactory routes it to a ShelfStateHandler.
 */
package app.novel.shelf.tab.callback;

import app.reader.manager.KeepMarker;

public class ShelfModeMessage implements KeepMarker {

    public int mode;

    public ShelfModeMessage(int mode) {
        this.mode = mode;
    }

}
