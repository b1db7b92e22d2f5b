package app.reader.page;

import android.text.Layout;

import app.reader.text.TextPage;

/**
 * One block of a laid-out page: the paragraph it is cut from (page), its text as laid out on the
 * page (text) and its distance from the page top in pixels (offset).
 */
public class PageBlock {
    public TextPage page;
    public final Text text = new Text();
    public int offset;

    /** The block's laid-out text; layout is null until the block is drawn. */
    public static class Text {
        public Layout layout;
    }
}
