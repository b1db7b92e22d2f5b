package app.novel.reader;

/**
 * One chapter of a local txt book: its id ("novelId_number"), title and character range.
 */
public class Chapter {
    public String id;
    public String title;
    public int number;
    public long startPos;
    public long endPos;
    /** The chapter's char count, set with its end. */
    public int length;

    public void setEndPos(long endPos) {
        this.endPos = endPos;
        this.length = (int) (endPos - startPos);
    }
}
