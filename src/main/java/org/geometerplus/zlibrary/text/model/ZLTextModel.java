// Stand-in for the reading engine's text model interface (ZLTextModel): paragraphs and their running text lengths.
package org.geometerplus.zlibrary.text.model;

import java.util.Collections;
import java.util.List;

import app.reader.model.BookDirectory;
import app.reader.text.ParagraphElement;

public interface ZLTextModel {
    int getParagraphsNumber();

    /** The text length up to and including the paragraph. */
    int getTextLength(int index);

    int getCurrentChapterIndex(int paragraphIndex);

    BookDirectory getBookDirectory();

    /** The elements (runs of text) of a paragraph, in order. */
    default List<ParagraphElement> getElements(int paragraphIndex) {
        return Collections.emptyList();
    }
}
