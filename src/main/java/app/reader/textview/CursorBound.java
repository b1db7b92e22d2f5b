package app.reader.textview;

/**
 * A position in a text model: paragraph, element within it, character within the element.
 */
public interface CursorBound {
    int getParagraphIndex();

    int getElementIndex();

    int getCharIndex();
}
