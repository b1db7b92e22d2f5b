package novel.sdk.reader.manager.menu;

import app.reader.manager.ChapterEntry;

/**
 * Hears the chapter events meant for the reader's page widget.
 */
public interface WidgetEventListener {
    void onWidgetEvent(ChapterEntry data);
}
