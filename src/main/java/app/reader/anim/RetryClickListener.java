package app.reader.anim;

import android.view.View;

import app.reader.action.BookReaderBridge;
import app.reader.page.PageItem;

/**
 * 重试按钮点击监听器。
 *
 * <p>绑定 {@link PageItem}，点击时调用 {@link BookReaderBridge#requestChapter}
 * 且传入该页码。
 */
public class RetryClickListener implements View.OnClickListener {

    public final BookReaderBridge reader;
    public final PageItem item;

    /**
     * @param adapter outer adapter (unused)
     * @param reader  BookReaderBridge instance
     * @param item    PageItem whose pageIndex to retry
     */
    public RetryClickListener(PageListAdapter adapter,
                                BookReaderBridge reader, PageItem item) {
        this.reader = reader;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The page index is read at click time, so changes to the item before the click are used.
        reader.requestChapter(this.item.pageIndex);
    }
}
