/*
 * Holds chapter entries and a count; setChapters never updates count.
 */
package ad.data.bean;

import java.util.List;

public class ChapterGroup {
    public List<CommentItem> chapters;
    public int count;

    public void setChapters(List<CommentItem> chapters) {
        this.chapters = chapters;
    }
}
