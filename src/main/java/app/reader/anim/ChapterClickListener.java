/*
 * Click listener that asks the reader to load the chapter at the page's rowChapterIndex, read at
 * click time from the page captured here.
 */
package app.reader.anim;

import android.view.View;

import app.reader.action.BookReaderBridge;
import app.reader.page.PageItem;

public class ChapterClickListener implements View.OnClickListener {
    public final BookReaderBridge reader;
    public final PageItem page;
    
    public ChapterClickListener(PageListAdapter adapter, BookReaderBridge reader, PageItem page) {
        this.reader = reader;
        this.page = page;
    }

    @Override public void onClick(View v) { reader.requestChapter(page.rowChapterIndex); }
}
