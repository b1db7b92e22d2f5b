package ebook.engine.core.model.text;

/**
 * One section of a chapter as the engine pages it: the pages it inserts (covers, notices) and the
 * pages of its text.
 */
public class TextSection {
    public int insertPageCount;
    public int contentPageCount;
}
