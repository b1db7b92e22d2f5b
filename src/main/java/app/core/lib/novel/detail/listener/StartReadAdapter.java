package app.core.lib.novel.detail.listener;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLarge;

import app.shelf.model.ReadingProgress;
import novel.shelf.guide.NovelHelper;
import novel.base.lib.core.ui.callback.StartReadCallback;
/**
 * The start-reading button of the detail page's bottom bar: a tap goes to the page.
 */
public class StartReadAdapter implements NovelBookDetailStartReadViewLarge.Listener, StartReadCallback {
    public final BookDetailListener listener;

    public StartReadAdapter(BookDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStartRead(ReadingProgress readingProgress) {
        if (listener != null) {
            listener.onStartRead(readingProgress);
        }
    }

    /** The button was first shown: reported once. */
    @Override
    public void onStartReadShown(ReadingProgress readingProgress) {
        NovelHelper.reportComeFromStat("novel", "show", "detail_bottom", "start_read", null,
                readingProgress != null ? readingProgress.id : null, null);
    }
}
