package app.novel.shelf.tab.callback;

import app.reader.manager.AdProvider2;

/**
 * Event carrying a shelf display mode value.
 */
public class ShelfModeMessage implements AdProvider2 {

    public int mode;

    public ShelfModeMessage(int mode) {
        this.mode = mode;
    }

}
