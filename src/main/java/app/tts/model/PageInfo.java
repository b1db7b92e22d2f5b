package app.tts.model;

import app.reader.page.ChapterContent;

/**
 * One page of chapter text for speech: its index, where it starts and ends in the chapter, and its text.
 */
public class PageInfo {
    public int index;
    public ChapterContent start;
    public ChapterContent end;
    public String text;
    /** Character offset of the page in the chapter text. */
    public int offset;
    /** State of the page as the speech engine reports it. */
    public int state;

    public PageInfo(int index, ChapterContent start, ChapterContent end, String text) {
        this.index = index;
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
