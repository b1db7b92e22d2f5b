/*
 * A view that shows one reader page (PageItem). Its width is a screen side chosen by orientation.
 * Its height is the page's line count times the reader's line height plus the reader margins, with
 * an extra 200 px on the final page of the final chapter. Drawing goes to
 * ReaderManager.canRenderPage through a PageRenderer sized to the screen. setTextPage skips
 * relayout when it gets the same page object and the theme background color is unchanged.
 */
package com.baidu.searchbox.reader.ixletia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.reader.state.ReaderUiHost;

import app.reader.stats.ReaderLog;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.lifecycle.ReaderManager;
import app.data.model.TaskRegistry;

import app.reader.textview.ReaderModel;
import app.reader.page.PageItem;
import app.reader.view.PageRenderer;
import novel.core.reader.lite.engine.helper.BookFileUtils;

public class TextPageView extends View {

    public PageItem textPage;
    /**
     * Theme background color recorded at construction and on every accepted setTextPage.
     * setTextPage compares against it to detect a theme change on the same page.
     */
    public int settingsSnapshot;

    public TextPageView(Context context) {
        super(context, null, 0);
        settingsSnapshot = BookInfoHelper.getThemeBackgroundColor(context);
    }

    public TextPageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        settingsSnapshot = BookInfoHelper.getThemeBackgroundColor(context);
    }

    public TextPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingsSnapshot = BookInfoHelper.getThemeBackgroundColor(context);
    }
    /**
     * Portrait returns the larger display side, any other orientation the smaller. Without a
     * reader UI host, portrait is assumed. On a 1080x2340 display: 2340 in portrait, 1080
     * otherwise.
     */
    public static int getLongerScreenSide(Context context) {
        ReaderUiHost library = ReaderUiHost.mInstance;
        // With no reader UI host, the orientation is taken to be "portrait".
        String orientation = library != null ? library.getOrientationOption().getValue() : "portrait";

        final int side0 = TaskRegistry.getScreenWidth(context);
        final int side1 = TaskRegistry.getScreenHeight(context);
        final int side = ((orientation.equals("portrait") ? Math.max(side0 ,side1): Math.min(side0,side1)));
        return side;
    }

    /**
     * The mirror of getLongerScreenSide: portrait gives the smaller side, any other orientation
     * the larger. On a 1080x2340 display this is 1080 in portrait and 2340 otherwise.
     */
    public static int getShorterScreenSide(Context context) {
        ReaderUiHost library = ReaderUiHost.mInstance;
        String orientation = library != null ? library.getOrientationOption().getValue() : "portrait";

        final int side0 = TaskRegistry.getScreenWidth(context);
        final int side1 = TaskRegistry.getScreenHeight(context);
        final int side = ((orientation.equals("portrait") ? Math.min(side0 ,side1): Math.max(side0,side1)));
        return side;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width comes from the screen, not from the measure specs the parent passes in.
        int width = getShorterScreenSide(getContext());
        int height = 0;

        if (null != textPage) {
            ReaderLog.debug("TextPageView", "isEndPageInChapter:" + textPage.isChapterEnd() + "-isEndChapter:" + BookFileUtils.isEndChapter(textPage.rowChapterIndex));
        }
        int paddingH = 0;
        // The extra 200 px is added only when this page ends its chapter and BookFileUtils reports
        // that chapter as the end chapter.
        if (null != textPage && textPage.isChapterEnd() && BookFileUtils.isEndChapter(textPage.rowChapterIndex)) {
            paddingH = 200;
        }
        if (null != textPage) {
            final int contentHeight = getTextHeight(textPage);
            if (contentHeight > 0) {
                ReaderModel model = BookInfoHelper.getCurrentBookModel();
                int padding = 0;
                if (model != null) {
                    padding = model.getTopMargin() + model.getBottomMargin();
                }
                // Example: 20 lines at a line height of 60, with margins of 40 and 50, give 1290.
                // The final page of the book then measures 1490.
                height = padding + contentHeight;
            }
        }

        setMeasuredDimension(width, height + paddingH);
    }

    public static PageRenderer createRenderer(Canvas canvas, Context context) {
        // The renderer is given the shorter side as width and the longer side as height, matching
        // the two screen-side helpers above.
        return new PageRenderer(
                canvas,
                getShorterScreenSide(context),
                getLongerScreenSide(context));
    }

    /** How tall the page's lines are drawn in the reader's current line height; 0 without a reader. */
    public static int getTextHeight(PageItem page) {
        ReaderModel model = BookInfoHelper.getCurrentBookModel();
        // Line height is clamped to at least 1, so a page with lines never measures 0 while a
        // reader model exists.
        return model == null ? 0 : page.lines.size() * Math.max(model.getLineHeight(), 1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ReaderLog.debug("TextPageView", "onDraw");

        PageRenderer renderer = createRenderer(canvas, this.getContext());
        // The render result is only logged; a failure leaves the canvas as super.onDraw left it.
        boolean isSuc = ReaderManager.getInstance().canRenderPage(renderer, this.textPage);
        if (isSuc) {
            ReaderLog.debug("TextPageView", "onDraw success");

        } else {
            ReaderLog.error("TextPageView", "onDraw error");

        }
    }

    public void setTextPage(PageItem pageItem) {

        // This is a reference comparison, so an equal but distinct PageItem always goes on to
        // relayout.
        if (this.textPage == pageItem) {
            if (this.settingsSnapshot == BookInfoHelper.getThemeBackgroundColor(getContext())) {
                ReaderLog.debug("TextPageView", "match the same textPage no need to draw");
                return;
            }
        }

        this.textPage = pageItem;
        this.settingsSnapshot = BookInfoHelper.getThemeBackgroundColor(getContext());
        // A new page can change the line count and therefore the measured height, so layout is
        // requested again.
        requestLayout();
        ReaderLog.debug("TextPageView", "setTextPage");
    }



}
