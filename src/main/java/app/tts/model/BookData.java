package app.tts.model;

import java.util.Map;

import app.reader.manager.ChapterExtra;

/**
 * One chapter as the speech player holds it: its ids and title, its text split into pages, and
 * what the request to the speech engine needs (source, quote handling, lengths).
 */
public class BookData {
    public String bookId;
    public String novelId;
    public String cid;
    public String srcId;
    public int chapterIndex;
    public String chapterName;
    public String chapterTitle;
    public String title;
    public String source;
    public String content;
    /** The chapter's pages for speech, by page index. */
    public Map<Integer, PageInfo> pages;
    public int startIndex;
    public int textLength;
    public int totalLength;
    public boolean quotesEnabled;
    public boolean multiRoles;
    public boolean available;
    public ChapterExtra extra;
    /** State of the page the reading position is on, with that page's info. */
    public int state;
    public voice.reader.tts.action.speech.page.TextPageInfo pageInfo;
}
