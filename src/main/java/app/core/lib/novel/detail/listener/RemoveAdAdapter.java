package app.core.lib.novel.detail.listener;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailRemoveAdViewSmall;

import app.shelf.model.ReadingProgress;
import novel.shelf.guide.NovelHelper;

/**
 * The remove-ads button of the detail page's bottom bar: a tap goes to the page.
 */
public class RemoveAdAdapter implements NovelBookDetailRemoveAdViewSmall.RemoveAdListener {
    public final BookDetailListener listener;

    public RemoveAdAdapter(BookDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRemoveAd(ReadingProgress readingProgress) {
        if (listener != null) {
            listener.onRemoveAd(readingProgress);
        }
    }

    /** The button was first shown: reported once. */
    public void onFirstBind(ReadingProgress readingProgress) {
        NovelHelper.reportComeFromStat("novel", "show", "detail_bottom", "remove_ad", null,
                readingProgress != null ? readingProgress.id : null, null);
    }
}
