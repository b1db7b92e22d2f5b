// Stand-in for the reading engine's text model interface (ZLTextModel): paragraphs and their running text lengths.
package org.geometerplus.zlibrary.text.model;

import app.reader.model.BookDirectory;

public interface ZLTextModel {
    int getParagraphsNumber();

    /** The text length up to and including the paragraph. */
    int getTextLength(int index);

    int getCurrentChapterIndex(int paragraphIndex);

    BookDirectory getBookDirectory();
}
