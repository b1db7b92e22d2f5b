package app.engine.text.page.metrics;

import android.content.Context;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;
import app.reader.textview.ReaderModel;

/**
 * Sizes of a laid-out page in pixels: where its text ends (the page margin of what is drawn below
 * it) and how much height is left under the text.
 */
public class LayoutMetrics {

    /** The distance from the page top to the end of the page's text. */
    public static int getPageMargin(PageItem page) {
        ReaderModel view = BookInfoHelper.getCurrentBookModel();
        if (view == null || page == null) {
            return 0;
        }
        return view.getTopMargin() + page.lines.size() * Math.max(view.getLineHeight(), 1);
    }

    /** The height left between the end of the page's text and the bottom margin. */
    public static int getPageHeight(PageItem page) {
        ReaderModel view = BookInfoHelper.getCurrentBookModel();
        if (view == null || page == null) {
            return 0;
        }
        return Math.max(view.getContextHeight() - view.getBottomMargin() - getPageMargin(page), 0);
    }

    public static int toPixels(int dimenId) {
        Context context = BookInfoHelper.getReaderContext();
        return context != null ? context.getResources().getDimensionPixelSize(dimenId) : 0;
    }
}
