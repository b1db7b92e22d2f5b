/*
 * Serves chapters, positions and reading progress to text-to-speech playback through the
 * PageSource interface, using a ChapterCache it creates and a VoiceBookRepositoryImpl loader.
 * loadBook sets the book and prepare discards the cache. insertTextWithListener fills BookData
 * already held by TtsBridge when there is some. Otherwise, until mIsLoad is set it builds a new
 * cache and loads by key, and after that it loads by chapter position; either way it passes the
 * listener to ChapterLoadCallback or ChapterPlayCallback. insertText writes progress back to the
 * book and the launcher, getMarks and getRegion expose the catalog and cached chapter details, and
 * the cursor getters read the reader controller rather than the cache.
 */
package org.geometerplus.fbreader.fbreader.tts.controller.impl;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.tts.repository.impl.VoiceBookRepositoryImpl;
import org.json.JSONException;
import org.json.JSONObject;

import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.manager.PayStatus;
import app.reader.state.ReaderUiHost;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.state.ReaderHost;

import app.reader.action.Action;
import app.reader.action.BookReaderBridge;
import app.reader.tts.TtsBridge;
import app.speech.playback.callback.PageListener;
import app.speech.playback.callback.PageSource;
import app.voice.chapter.ChapterLoadCallback;
import app.voice.chapter.ChapterPlayCallback;
import app.voice.chapter.ReaderRefreshTask;
import app.speech.playback.callback.text.PageSplitter;
import app.tts.model.BookData;
import app.tts.model.PageInfo;
import voice.reader.tts.action.speech.page.TextPageInfo;
import app.voice.listener.BookLoadListener;
import app.reader.model.ChapterCache;
import app.reader.model.ChapterInfo;
import app.reader.model.LoadState;
import app.reader.page.ChapterContent;
import app.reader.anim.ShiftPageViewController;

import app.util.CidUtils;
public class VoiceBookControllerImpl implements PageSource {

    public Book book;
    public PageSplitter mSpliter;

    public ChapterCache models;
    public BookLoadListener loader;
    /**
     * Chooses between a first load by key and per-chapter loading in insertTextWithListener;
     * prepare resets it to false.
     */
    public boolean mIsLoad = false;
    public Context mContext;

    public VoiceBookControllerImpl(Context context) {
        this.mContext = context;
        loader = new VoiceBookRepositoryImpl(context);
    }

    /**
     * Returns the chapter's chapterId; when that is empty, it returns the "cid" field of the
     * chapter's extraInfo JSON, so {"cid":"42"} gives "42". Without a cache, directory or chapter
     * it returns null. A JSON parse error leaves the empty chapterId in place, and optString gives
     * an empty string when the field is absent.
     */
    public String getCid(int index) {
        String cid = null;
        if (models != null && models.bookDirectory != null) {
            ChapterInfo chInfo = models.bookDirectory.getChapter(index);
            if (chInfo == null) {
                return cid;
            } else {
                cid = chInfo.chapterId;
                if (TextUtils.isEmpty(cid)) {
                    String ext = chInfo.extraInfo;
                    if (!TextUtils.isEmpty(ext)) {
                        try {
                            JSONObject o = new JSONObject(ext);
                            cid = o.optString("cid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return cid;
            }
        }
        return cid;
    }

    @Override
    public String getParagraphAt(int p, ChapterContent cursor) {
        // Without a cache the key is built from three zeros.
        return models != null ? models.getKeyForPosition(p, cursor) : ChapterCache.joinKey(0, 0, 0);
    }

    /**
     * Synchronized on this controller, so the check of mIsLoad and the replacement of models
     * cannot interleave between two calls.
     */
    @Override
    public synchronized void insertTextWithListener(int p, String cursor, PageListener pageListener) {
        if (pageListener == null) {
            return;
        } else if (loader == null) {
            return;
        }
        // When TtsBridge already holds data for this chapter, nothing is loaded: the data is
        // filled and the listener is notified at once.
        boolean include = TtsBridge.getInstance().findChapterById(p) != null;
        if (include) {
            fillBookData(p, cursor, TtsBridge.getInstance().findChapterById(p));
            pageListener.onPageChanged(p);
            return;
        }
        // Without a book, this branch does nothing and the listener is never called.
        if (!mIsLoad) {
            if (book != null) {
                final String novelId = book.getNovelId();
                // Each call on this branch replaces the cache with a new one for the book, always
                // using language "zh".
                models = new ChapterCache(novelId, "zh", book.getReadType());
                loader.loadChapterByKey(book.getNovelId(), book, models, new ChapterLoadCallback(this, p, cursor, pageListener));
            }
        } else {
            loadChapter(p, cursor, pageListener);
        }
    }

    /**
     * A negative position reports onProgress(0, position) and loads nothing. A missing listener,
     * cache or loader makes the call return silently.
     */
    public final void loadChapter(int position, String cursor, PageListener pageListener) {
        if (pageListener == null || models == null || loader == null) {
            return;
        }
        if (position < 0) {
            pageListener.onProgress(0, position);
            return;
        }
        loader.loadChapter(position, models, book, new ChapterPlayCallback(this, position, cursor, pageListener));
    }

    /**
     * to fill current book data
     *
     * @param p      chapterIndex
     * @param pos    chapterOffset
     * @param bkData book data
     */
    public final void fillBookData(int p, String pos, BookData bkData) {
        // Resolves the offset to a position, moves past a paragraph end, then copies the state of
        // the first page whose start paragraph matches into a new TextPageInfo and into
        // bkData.state. Without a cache or a matching page, both keep TextPageInfo's default
        // state.
        ChapterContent position = null;
        if (models != null) {
            position = models.getPosition(p, pos);
        }
        Map<Integer, PageInfo> pageMap = bkData.pages;
        TextPageInfo textPageInfo = new TextPageInfo();
        if (models != null) {
            models.getProgress(p, pos);
        }
        if (position != null && position.page != null) {
            List<?> elementArrayList = position.page.elements;
            // A position at or past the paragraph's element count, or at its end, is advanced with
            // nextParagraph, so the lookup below matches the paragraph after it.
            if (null != elementArrayList && (position.elementIndex >= elementArrayList.size() ||
                    position.isEnd())) {
                position.nextParagraph();
            }
        }
        if (pageMap != null && position != null) {
            int size = pageMap.size();
            // Looks up integer keys 0 to size-1 only, so pages stored under other keys are never
            // examined; a missing key yields null and is skipped.
            for (int i = 0; i < size; i++) {
                PageInfo tpi = pageMap.get(i);
                //对比两个ChapterContent是否相等
                if (tpi != null && position.getParagraphIndex() == tpi.start.getParagraphIndex()) {
                    int beginContet = position.elementIndex;
                    int beginPaged = tpi.start.elementIndex;
                    textPageInfo.state = tpi.state;
                    break;
                }
            }
        }
        //同步状态
        bkData.state = textPageInfo.state;

        bkData.pageInfo = textPageInfo;
    }

    @Override
    public void stop() {
        // While the pending-ad flag is set, the reader is refreshed through ReaderRefreshTask on
        // the UI thread; otherwise the "nextPageVoice" action runs with no arguments. A missing
        // host, reader or action ends the call without effect.
        if (ShiftPageViewController.sPendingAd) {
            ReaderUiHost reader = ReaderUiHost.mInstance;
            if (reader == null) {
                return;
            }
            FBReader app = reader.getReader();
            if (app == null) {
                return;
            }
            app.runOnUiThread(new ReaderRefreshTask(this, app));
        } else {
            BookReaderBridge application = (BookReaderBridge) ReaderHost.instance;
            if (application == null) {
                return;
            }
            Object[] params = new Object[0];
            final Action action = application.actions.get("nextPageVoice");
            if (action != null) {
                action.execute(params);
            }
        }
    }

    @Override
    public void insertText(int p, String pos) {
        if (models == null || models.bookDirectory == null) {
            return;
        }
        if (p >= 0 && p < models.bookDirectory.chapters.size()) {
            float percent = models.getProgress(p, pos);
            ChapterInfo chInfo = models.bookDirectory.getChapter(p);
            String name = null;
            int wcode = 0;
            if (chInfo != null) {
                wcode = chInfo.updateStatus();
                name = chInfo.chapterName;
            }
            BookInfo bookInfo = book.createBookInfo();
            bookInfo.chapterIndex = p;
            bookInfo.chapterOffset = pos;
            bookInfo.progress = percent;
            bookInfo.chapterName = name;
            bookInfo.chapterStatus = wcode;
            // Both keys are derived by CidUtils from the progress and chapter index set just
            // above.
            bookInfo.progressKey = CidUtils.toProgressKey(bookInfo.progress, bookInfo.chapterIndex);
            bookInfo.chapterKey = CidUtils.toChapterKey(bookInfo.chapterIndex);
            book.setChapterIndex(p);
            book.setChapterOffset(pos);
            String message = "保存读书进度：" + pos;
            ReaderBridge boa = ReaderManager.getInstance(mContext).launcher;
            if (boa != null) {
                boa.markRead(bookInfo);
                // The same info is marked a second time under the id prefixed with "-", and
                // bookInfo keeps that changed id afterwards.
                bookInfo.id = "-" + bookInfo.id;
                boa.markRead(bookInfo);
            }
        }
    }

    @Override
    public String getParagraph(int index) {
        if (models != null) {
            return models.getChapterName(index);
        } else {
            return null;
        }
    }

    @Override
    public void prepare() {
        // Once the cache is cleared, getCid, getParagraph and getRegion return null until a later
        // insertTextWithListener call rebuilds the cache.
        models = null;
        mIsLoad = false;
    }

    @Override
    public void loadBook(Book book) {
        this.book = book;
    }

    @Override
    public ChapterContent getCursorStart() {
        // Both cursor getters return null when no reader controller is available.
        BookReaderBridge executor = BookInfoHelper.getReaderController();
        if (executor == null) {
            return null;
        }
        return executor.getStartPosition();
    }

    @Override
    public ChapterContent getCursorEnd() {
        BookReaderBridge executor = BookInfoHelper.getReaderController();
        if (executor == null) {
            return null;
        }
        return executor.getCurrentPosition();
    }

    @Override
    public BookDetail getRegion(int index) {
        // Returns the cached detail for the chapter, with its status overridden for two load
        // states; the detail is null without a cache or a cached model.
        BookDetail detail = null;
        if (models != null) {
            detail = models.getCachedModel(index);
            LoadState loadState = models.getStyleAt(index);
            if (detail != null) {
                // the load state's ordinal selects the chapter status
                switch (loadState.ordinal()) {
                    case 6:
                        detail.status = PayStatus.NOT_LOGIN;
                        break;
                    case 7:
                        detail.status = PayStatus.NOT_PAY;
                }
            }
        }
        return detail;
    }

    @Override
    public List<CatalogEntry> getMarks() {
        // Copies each non-null chapter into a CatalogEntry and skips null entries; the result is a
        // new list and is empty when nothing is cached.
        ChapterInfo origin = null;
        CatalogEntry dest = null;
        List<CatalogEntry> mCatalogList = new ArrayList<>();
        if (models != null && models.bookDirectory != null && models.bookDirectory.chapters != null && models.bookDirectory.chapters.size() > 0) {
            List<ChapterInfo> mRecords = models.bookDirectory.chapters;
            for (int i = 0; i < mRecords.size(); i++) {
                origin = mRecords.get(i);
                dest = null;
                if (null != origin) {
                    dest = new CatalogEntry(origin.chapterId, origin.chapterName, origin.extraInfo);
                    dest.version = origin.version;
                    dest.setTimestamp(origin.getTimestamp());
                    dest.status = origin.updateStatus();
                    dest.index = origin.index;
                    // the catalog's public state (2, 3: taken down), which the catalog popup labels
                    dest.publicStatus = origin.publicStatus;
                }
                if (null != dest) {
                    mCatalogList.add(dest);
                }
            }
        }
        return mCatalogList;
    }
}
