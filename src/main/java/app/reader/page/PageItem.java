package app.reader.page;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the lite reader's page list: a text page of a chapter, or an ad, banner, loading or
 * error row. The shift list (PageListAdapter) keys its rows by rowChapterIndex, rowStartKey (the page start key) and rowType.
 */
public class PageItem {
    public PageItemType type = PageItemType.Ready;
    public PageItemType itemType;
    public PageItemType state;
    public int chapterIndex;
    public int pageIndex;
    public int pageCount;
    public int pageLength;
    public int pageOffset;
    public int offset;
    public int index;
    public int sequence;
    public int status;
    /** The page start as the chapter cache's "paragraph:element:char" key. */
    public String version;
    public String itemId;
    public String bookId;
    public String tag;
    public String key;
    public String imageKey;
    public String textBefore;
    public String text;
    public String pageText;
    public Object content;
    public boolean hidden;
    /** Whether the page leaves room for the bottom banner (set by the layout; false until then). */
    public boolean available;
    /** Where the page's text area ends, in px from the top (set by the layout). */
    public int bottom;
    /** Whether no ad is drawn on this page. */
    public boolean adFree;
    /** Whether this chapter row is the one being read, and its layout state (2: lay it out again). */
    public boolean active;
    public int pageState;
    /** For a chapter row of the scroll reader: how far it is scrolled, and whether a chapter boundary was reached. */
    public int scrollOffset;
    public boolean boundaryReached;
    /** Where the page's text starts and ends in its chapter. */
    public ChapterContent startCursor = new ChapterContent();
    public ChapterContent endCursor = new ChapterContent();
    /** The page's text cut into the lines it is drawn in. */
    public final List<String> lines = new ArrayList<>();
    /** The hypertext words found on the page (HyperLinkTextManager.Hypertext). */
    @SuppressWarnings("rawtypes")
    public final List hyperlinks = new ArrayList();
    /** The page's laid-out blocks, top to bottom (filled by the layout). */
    public final ArrayList<PageBlock> blocks = new ArrayList<>();
    /** The sections of the chapter this page opens, when the engine cut it into sections. */
    public ArrayList<ebook.engine.core.model.text.TextSection> sections;
    /** The chapter the row belongs to, by id (a tail or comment row takes it from the page before it). */
    public final ChapterRef chapterInfo = new ChapterRef();

    public static class ChapterRef {
        public String chapterId;

        /** Records the row as belonging to the chapter with this id. */
        public void toRecord(String chapterId) {
            this.chapterId = chapterId;
        }
    }

    public int rowChapterIndex;
    public String rowStartKey;
    public PageItemType rowType;

    /** Whether this is the last page of its chapter. */
    public boolean isChapterEnd() {
        return pageCount > 0 && pageIndex == pageCount - 1;
    }

    public boolean isLastPage() {
        return isChapterEnd();
    }

    /** Whether next comes right after this page: the next page of the chapter, or the next chapter's first page. */
    public boolean isFollowedBy(PageItem next) {
        if (next == null) {
            return false;
        }
        if (next.chapterIndex == chapterIndex) {
            return next.startCursor.isSameAs(endCursor);
        }
        return next.chapterIndex == chapterIndex + 1 && next.startCursor.isTextStart() && endCursor.isTextEnd();
    }
}
