package app.reader.textview;

import app.reader.model.ReadType;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import app.reader.action.InfoBarPainter;
import app.reader.config.options.ArgbColor;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.font.FontSizeConfig;
import app.reader.stats.ThanksTail;
import app.reader.model.ChapterCache;
import app.reader.model.ChapterTask;
import app.reader.model.LoadState;
import app.reader.page.ChapterContent;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.state.ReaderHost;
import app.reader.text.ParagraphElement;
import app.reader.text.TextElement;
import app.reader.text.TextPage;
import app.reader.view.PageRenderer;

/**
 * The reading engine's text view: the book's chapters (pageModel) cut into pages that fit the
 * view. It keeps the page on screen and the pages before and after it; a finished turn makes a
 * neighbour the current page.
 */
public abstract class ReaderModel extends ReaderProgress {

    public ChapterCache pageModel;
    /** The surface pages are measured for, when one is attached. */
    public PageRenderer renderer;
    public PageItem currentPage = new PageItem();
    public PageItem previousPage;
    public PageItem nextPage;
    /** Seconds spent reading since the reader started (added up each time the reader pauses). */
    public static long readSeconds;

    public ReaderModel(ReaderHost host) {
        super(host);
    }

    public abstract ZLFile getWallpaperFile();

    public abstract ArgbColor getBackgroundColor();

    public abstract ArgbColor getTextColor(ReaderRegistry hyperlink);

    public abstract boolean isTwoColumnView();

    public abstract int getTopMargin();

    public abstract int getBottomMargin();

    public abstract int getLeftMargin();

    public abstract int getRightMargin();

    public abstract int getSpaceBetweenColumns();

    public abstract InfoBarPainter getInfoBarPainter();

    /** The text size in pixels for the reader's text size level. */
    public int getTextSize() {
        int level = Math.max(0, Math.min(FontSizeConfig.getInstance().getFontSize(), ThanksTail.textSizes.length - 1));
        return ThanksTail.textSizes[level];
    }

    /** The height of a line: the text size times the line spacing. */
    public int getLineHeight() {
        return getTextSize() * FontSizeConfig.getInstance().lineSpacingOption.getValue() / 100;
    }

    /** Set while the page on screen is locked until the chapter is paid for. */
    public boolean paywalled;

    /** How far the current page's chapter has loaded, or null without a book. */
    public LoadState getPageState() {
        return pageModel != null && currentPage != null ? pageModel.getStyleAt(currentPage.chapterIndex) : null;
    }

    public boolean isPageReady() {
        return getPageState() == LoadState.READY;
    }

    public boolean isErrorState() {
        LoadState state = getPageState();
        return state != null && state.name().startsWith("FAILED");
    }

    public boolean needsLogin() {
        return getPageState() == LoadState.FAILED_LOGIN_ERROR;
    }

    public boolean needsPayment() {
        return getPageState() == LoadState.FAILED_PAY_ERROR;
    }

    public boolean isPaywalled() {
        return paywalled;
    }

    public void lockForPayment() {
        paywalled = true;
    }

    /** Chapters that laid-out pages wait for, not asked of the host yet (see askHost). */
    private final List<Integer> chaptersToAsk = new ArrayList<>();

    public boolean isBookLoaded() {
        return pageModel != null;
    }

    /** Sets the book's chapters; pages are laid out once a chapter is opened. */
    public synchronized void setModel(ChapterCache model) {
        pageModel = model;
    }

    /** Forgets the pages laid out. */
    public synchronized void clear() {
        currentPage = new PageItem();
        previousPage = null;
        nextPage = null;
    }

    /** Opens the page that starts at the given place of the chapter. */
    public void gotoPosition(int chapterIndex, ChapterContent position) {
        gotoPosition(chapterIndex, position, null);
    }

    /** A page of a chapter whose text has not come yet keeps the key of the place asked for (see refresh). */
    private void gotoPosition(int chapterIndex, ChapterContent position, String key) {
        PageItem page;
        synchronized (this) {
            page = buildPage(chapterIndex, position);
            page.version = page.startCursor.isEmpty() ? key : null;
            requestIfMissing(page);
        }
        askHost();
        synchronized (this) {
            currentPage = page;
            previousPage = null;
            nextPage = null;
        }
    }

    /** Opens the page at a read position of the chapter cache (chapter and place in it). */
    public void gotoPosition(ChapterTask position) {
        if (position != null) {
            gotoPosition(position.index, position.source);
        }
    }

    /** Opens the page at the chapter's "paragraph:element:char" key. */
    public void gotoChapter(int chapterIndex, String key) {
        ChapterContent position = pageModel != null ? pageModel.getPosition(chapterIndex, key) : null;
        gotoPosition(chapterIndex, position != null ? position : new ChapterContent(), key);
    }

    public PageItem getCurrentPage() {
        return currentPage;
    }

    public ChapterContent getStartCursor() {
        return currentPage != null ? currentPage.startCursor : null;
    }

    public ChapterContent getEndCursor() {
        return currentPage != null ? currentPage.endCursor : null;
    }

    /** The current page's start as the "paragraph:element:char" key the chapter cache uses. */
    public String getChapterOffset() {
        ChapterContent start = getStartCursor();
        if (start == null) {
            return ChapterCache.joinKey(0, 0, 0);
        }
        return ChapterCache.joinKey(start.paragraph, start.elementIndex, start.charIndex);
    }

    /** The name of the chapter on screen. */
    public String getChapterName() {
        return pageModel != null && currentPage != null ? pageModel.getChapterName(currentPage.chapterIndex) : "";
    }

    /** The chapter's name, for the page's title band. */
    public String getPageTitle(ChapterTask position) {
        if (pageModel == null || position == null) {
            return "";
        }
        String name = pageModel.getChapterName(position.index);
        return name != null ? name : "";
    }

    public PageItem getAdjacentPage(ChapterKeys key) {
        try {
            synchronized (this) {
                return adjacentPage(key);
            }
        } finally {
            askHost();
        }
    }

    private PageItem adjacentPage(ChapterKeys key) {
        switch (key) {
            case previous:
                if ((previousPage == null || hasArrived(previousPage)) && currentPage != null) {
                    previousPage = pageBefore(currentPage);
                }
                return previousPage;
            case next:
                if ((nextPage == null || hasArrived(nextPage)) && currentPage != null) {
                    nextPage = pageAfter(currentPage);
                }
                return nextPage;
            case current:
                return currentPage;
            default:
                return null;
        }
    }

    /** Whether the page is a placeholder whose chapter's text has come since: it is laid out again. */
    private boolean hasArrived(PageItem page) {
        return page.type == PageItemType.Preparing && pageModel != null && pageModel.getStyleAt(page.chapterIndex) == LoadState.READY;
    }

    @Override
    public int getIndex(ChapterKeys key) {
        PageItem page = getAdjacentPage(key);
        return page != null ? page.chapterIndex : -1;
    }

    @Override
    public boolean canTurnPage(ChapterKeys key) {
        if (key == ChapterKeys.current) {
            return currentPage != null;
        }
        PageItem page = getAdjacentPage(key);
        return page != null && (!page.startCursor.isEmpty() || page.type == PageItemType.Preparing);
    }

    @Override
    public void moveTo(ChapterKeys key) {
        getAdjacentPage(key); // the page turned to is laid out, and its chapter asked for, before the turn
        synchronized (this) {
            turnTo(key);
        }
        askHost();
    }

    private void turnTo(ChapterKeys key) {
        if (key == ChapterKeys.next && canTurnPage(ChapterKeys.next)) {
            previousPage = currentPage;
            currentPage = nextPage.type == PageItemType.Preparing
                    ? buildPage(nextPage.chapterIndex, new ChapterContent()) : nextPage;
            nextPage = null;
        } else if (key == ChapterKeys.previous && canTurnPage(ChapterKeys.previous)) {
            nextPage = currentPage;
            currentPage = previousPage.type == PageItemType.Preparing ? pageBefore(nextPage) : previousPage;
            previousPage = null;
        }
    }

    /**
     * Lays the current page out again from where it starts (after a text size or spacing change, or when its chapter's
     * text has come: then at the place it was opened at).
     */
    public void refresh() {
        PageItem page = currentPage;
        if (page != null && page.startCursor.isEmpty() && page.version != null) {
            gotoChapter(page.chapterIndex, page.version);
        } else if (page != null) {
            gotoPosition(page.chapterIndex, page.startCursor);
        }
    }

    /** Forgets the neighbour pages, so they are laid out again from the current one. */
    public synchronized void clearCaches() {
        previousPage = null;
        nextPage = null;
    }

    /** What the failed-page view shows for this view's page: the hint over a paid page, the load error's codes and the change-source / report buttons' types and values. */
    public String payTip;
    public int errorCode;
    public int errorSubCode;
    public int changeType;
    public int changeValue;
    public int reportType;
    public int reportValue;

    /** A pay click on the failed page is about to run; this engine keeps no state for it. */
    public void prepareClick() {
    }

    /** The region outlined on the page (a tapped link or word); null when none. */
    public Object outlinedRegion;

    /** Outlines the region on the page; null clears the outline (after the scroll reader turned a page). */
    public void outlineRegion(Object region) {
        this.outlinedRegion = region;
    }

    /** Pages the engine adds to a chapter for time already read; this engine adds none. */
    public int getOffsetSeconds() {
        return 0;
    }

    public ZLTextModel getChapterText(int chapterIndex) {
        if (pageModel == null || pageModel.bookDirectory == null) {
            return null;
        }
        // A plain offline book is one slice over all chapters; other books hold a slice per chapter.
        return pageModel.readType != ReadType.PLAIN_OFFLINE ? pageModel.getModel(chapterIndex, 1)
                : pageModel.getModel(0, pageModel.bookDirectory.chapters.size());
    }

    public void attachRenderer(PageRenderer renderer) {
        this.renderer = renderer;
        if (renderer != null) {
            boolean sizeWasUnknown = getContextWidth() == 0;
            setContextSize(renderer.getWidth(), renderer.getHeight());
            // A page laid out before the widget had its size is laid out again for it.
            if (sizeWasUnknown && renderer.getWidth() > 0 && currentPage != null && !currentPage.startCursor.isEmpty()) {
                refresh();
            }
        }
    }

    /** Sets the page up for layout: its chapter's text is looked up when the page is laid out. */
    public void buildLines(PageItem page) {
        page.lines.clear();
    }

    /** Lays a page of the scroll list out from start; end is moved to where the page ends. */
    public void layoutPage(PageItem page, ChapterContent start, ChapterContent end) {
        // The shift list's rows carry their chapter in rowChapterIndex, the lite reader's pages in chapterIndex.
        if (page.rowChapterIndex != 0) {
            page.chapterIndex = page.rowChapterIndex;
        }
        PageItem laid = buildPage(page.chapterIndex, start);
        page.text = laid.text;
        page.pageLength = laid.pageLength;
        page.lines.addAll(laid.lines);
        page.startCursor.setContent(laid.startCursor);
        end.setContent(laid.endCursor);
    }

    /** Draws the current page's lines with the renderer, below the top margin. */
    public void paint(PageRenderer renderer) {
        paintPage(renderer, currentPage);
    }

    @Override
    public ChapterTask getChapterTask(PageRenderer renderer, PageItem page) {
        if (renderer == null || page == null || page.lines.isEmpty()) {
            return null;
        }
        paintPage(renderer, page);
        ChapterContent start = page.startCursor;
        return new ChapterTask(start, page.chapterIndex,
                ChapterCache.joinKey(start.getParagraphIndex(), start.getElementIndex(), start.getCharIndex()));
    }

    /** Draws the page's lines with the renderer, below the top margin. */
    public void paintPage(PageRenderer renderer, PageItem page) {
        if (renderer == null || page == null) {
            return;
        }
        renderer.fillBackground(getBackgroundColor());
        renderer.setFont("sans-serif", getTextSize(), false, false, false, false);
        renderer.setTextColor(getTextColor(ReaderRegistry.NO_LINK), 255);
        int lineHeight = Math.max(getLineHeight(), 1);
        int y = getTopMargin() + lineHeight;
        for (String line : page.lines) {
            if (y > renderer.getHeight() - getBottomMargin()) {
                break;
            }
            renderer.drawString(getLeftMargin(), y, line);
            y += lineHeight;
        }
    }

    /** How wide the text is drawn: measured with the renderer's font when one is attached. */
    private int textWidth(String text) {
        return renderer != null ? renderer.getStringWidth(text) : text.length() * getTextSize();
    }

    /**
     * Lays out the page that starts at start: its words in lines as wide as the page, a paragraph starting a line,
     * until the last line that fits the page's height; the page ends right before the first word left over (a word
     * wider than a line is cut).
     */
    public PageItem buildPage(int chapterIndex, ChapterContent start) {
        PageItem page = new PageItem();
        page.chapterIndex = chapterIndex;
        ZLTextModel model = getChapterText(chapterIndex);
        TextPage paragraph = TextPage.create(model, start != null ? start.getParagraphIndex() : 0);
        if (paragraph == null) {
            return page;
        }
        ChapterContent cursor = new ChapterContent(paragraph);
        cursor.chapterIndex = chapterIndex;
        if (start != null) {
            cursor.setPosition(start.elementIndex, start.charIndex);
        }
        page.startCursor = new ChapterContent(cursor);
        int width = Math.max(getContextWidth() - getLeftMargin() - getRightMargin(), getTextSize());
        int maxLines = Math.max((getContextHeight() - getTopMargin() - getBottomMargin()) / Math.max(getLineHeight(), 1), 1);
        StringBuilder text = new StringBuilder();
        StringBuilder line = new StringBuilder();
        while (!cursor.isTextEnd()) {
            ParagraphElement element = cursor.current();
            if (!(element instanceof TextElement)) {
                if (cursor.isEnd()) {
                    if (line.length() > 0) {
                        page.lines.add(line.toString());
                        line.setLength(0);
                    }
                    text.append('\n');
                }
                cursor.advance();
                continue;
            }
            String word = element.toString().substring(Math.min(cursor.charIndex, element.toString().length()));
            if (line.length() > 0 && textWidth(line + word) > width) {
                page.lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() == 0 && page.lines.size() >= maxLines) {
                break;
            }
            int fits = word.length();
            while (line.length() == 0 && fits > 1 && textWidth(word.substring(0, fits)) > width) {
                fits--;
            }
            line.append(word, 0, fits);
            text.append(word, 0, fits);
            if (fits < word.length()) {
                cursor.charIndex += fits;
                page.lines.add(line.toString());
                line.setLength(0);
            } else {
                cursor.advance();
            }
        }
        if (line.length() > 0) {
            page.lines.add(line.toString());
        }
        page.endCursor = new ChapterContent(cursor);
        page.bottom = getContextHeight() - getBottomMargin();
        page.text = text.toString();
        page.pageLength = text.length();
        return page;
    }

    /** How far down the current page its text reaches, in px from the top. */
    public int getBookLength() {
        PageItem page = currentPage;
        return page == null ? 0 : getTopMargin() + page.lines.size() * Math.max(getLineHeight(), 1);
    }

    public PageItem pageAfter(PageItem page) {
        if (page.endCursor != null && !page.endCursor.isTextEnd()) {
            PageItem next = buildPage(page.chapterIndex, page.endCursor);
            next.pageIndex = page.pageIndex + 1;
            return next;
        }
        if (pageModel != null && pageModel.bookDirectory != null
                && page.chapterIndex + 1 < pageModel.bookDirectory.chapters.size()) {
            PageItem first = buildPage(page.chapterIndex + 1, new ChapterContent());
            requestIfMissing(first);
            return first;
        }
        return null;
    }

    /**
     * A page of a chapter whose text has not come yet is a page being prepared: the chapter is asked of the host once
     * (the host lays the page out again when it comes, see ChapterChangeListener). Returns whether the page waits.
     */
    public boolean requestIfMissing(PageItem page) {
        if (!page.startCursor.isEmpty() || pageModel == null || pageModel.bookDirectory == null
                || page.chapterIndex < 0 || page.chapterIndex >= pageModel.bookDirectory.chapters.size()) {
            return false;
        }
        page.type = PageItemType.Preparing;
        if (pageModel.getStyleAt(page.chapterIndex) == LoadState.EMPTY) {
            pageModel.setStyle(page.chapterIndex, 1, LoadState.PREPARING);
            chaptersToAsk.add(page.chapterIndex);
        }
        return true;
    }

    /**
     * Asks the host for the chapters that pages laid out are waiting for, once this view's lock is released: the host's
     * task worker holds its own lock while its listeners move this view.
     */
    private void askHost() {
        if (Thread.holdsLock(this)) {
            return;
        }
        List<Integer> chapters;
        synchronized (this) {
            chapters = new ArrayList<>(chaptersToAsk);
            chaptersToAsk.clear();
        }
        for (int chapter : chapters) {
            host.requestChapter(chapter);
        }
    }

    public PageItem pageBefore(PageItem page) {
        ChapterContent start = page.startCursor;
        if (start != null && !(start.isStart() && start.page != null && start.page.isFirst())) {
            // Walks back from the start of the chapter to the page that ends where this one starts.
            PageItem candidate = buildPage(page.chapterIndex, new ChapterContent());
            while (candidate.endCursor != null && candidate.endCursor.isAfter(start) == false
                    && !candidate.endCursor.isSameAs(start) && !candidate.endCursor.isTextEnd()) {
                candidate = buildPage(page.chapterIndex, candidate.endCursor);
            }
            return candidate;
        }
        if (page.chapterIndex > 0) {
            PageItem last = buildPage(page.chapterIndex - 1, new ChapterContent());
            if (requestIfMissing(last)) {
                return last;
            }
            while (last.endCursor != null && !last.endCursor.isTextEnd()) {
                last = buildPage(page.chapterIndex - 1, last.endCursor);
            }
            return last;
        }
        return null;
    }
}
