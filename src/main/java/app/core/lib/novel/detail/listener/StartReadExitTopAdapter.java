package app.core.lib.novel.detail.listener;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;

import app.shelf.model.ReadingProgress;
import novel.shelf.guide.NovelHelper;
import novel.base.lib.core.ui.callback.StartReadExitCallback;
/**
 * The start-reading button of the detail page's exit bar: a tap goes to the page.
 */
public class StartReadExitTopAdapter implements NovelBookDetailStartReadViewLargeExitTop.Listener, StartReadExitCallback {
    public final BookDetailListener listener;

    public StartReadExitTopAdapter(BookDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStartReadExit(ReadingProgress readingProgress) {
        if (listener != null) {
            listener.onStartReadExit(readingProgress);
        }
    }

    /** The button was first shown: reported once. */
    @Override
    public void onStartReadShown(ReadingProgress readingProgress) {
        NovelHelper.reportComeFromStat("novel", "show", "detail_bottom", "start_read_exit", null,
                readingProgress != null ? readingProgress.id : null, null);
    }
}
