package app.core.lib.novel.detail.listener;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

import app.shelf.model.ReadingProgress;
import novel.shelf.guide.NovelHelper;

/**
 * The add-to-shelf button of the detail page's bottom bar: a tap goes to the page.
 */
public class AddToShelfAdapter implements NovelBookDetailAddToShelfViewLarge.AddToShelfListener {
    public final BookDetailListener listener;

    public AddToShelfAdapter(BookDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAddToShelf(ReadingProgress readingProgress) {
        if (listener != null) {
            listener.onAddToShelf(readingProgress);
        }
    }

    /** The button was first shown: reported once. */
    public void onFirstBind(ReadingProgress readingProgress) {
        NovelHelper.reportComeFromStat("novel", "show", "detail_bottom", "add_shelf", null,
                readingProgress != null ? readingProgress.id : null, null);
    }
}
