/*
 * Singleton the speech side calls into for reading-view data and actions. It caches chapter data
 * in a map keyed by string id. VoiceSession clears that map for each new book, and findChapterById
 * searches it by chapter index. It also holds the request builder that turns this data into speech
 * requests. Other methods read reader state through BookInfoHelper or ReaderHost (book info,
 * cursor, word at an offset, voice settings) or act on it (pause, toggle playback, jump, turn
 * page, close). They mostly fall back to null, false or defaults when those reader objects are
 * absent.
 */
package app.reader.tts;




import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.json.JSONObject;

import app.novel.reader.ad.AdController;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.action.AppConfig;
import app.reader.action.BookReaderBridge;
import app.reader.anim.ShiftPageViewController;
import app.reader.manager.BookInfo;
import app.reader.model.ChapterInfo;
import app.reader.page.ChapterContent;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.state.ReaderHost;
import app.reader.stats.VoiceSettings;
import app.tts.model.BookData;
import app.tts.model.PageInfo;
import app.speech.playback.callback.text.SpeechRequestBuilder;
import app.voice.message.NovelMessageSender;

/**
 * TTS与书籍的数据传输桥梁
 */
public class TtsBridge {

    public static volatile TtsBridge instance;

    /**
     * Set by VoiceSession.setBookInfo, which may set it to null.
     */
    public BookInfo book;

    /**
     * Application context, cached by getContext once the host provides one.
     */
    public Context context;

    public String lastText;

    /**
     * Keyed by string id: hasChapter looks up by that key, while findChapterById matches each
     * value's chapterIndex instead.
     */
    public Map<String, BookData> chapters = new HashMap<>();

    /**
     * Builds the JSON requests that ChapterLoadListener and VoiceSession send; those callers skip
     * sending when it is null.
     */
    public SpeechRequestBuilder voice = new SpeechRequestBuilder();

    /**
     * 章节信息
     */
    public BookData findChapterById(int rawId) {
        if (chapters == null)
            return null;
        // Linear scan in unspecified HashMap order, so if two entries share a chapterIndex, either
        // may be returned; null when none matches.
        Set<String> keySet = chapters.keySet();
        for (String key : keySet) {
            BookData data = chapters.get(key);
            if (data != null && rawId == data.chapterIndex) {
                return data;
            }
        }
        return null;
    }

    /**
     * Returns a boxed Boolean, false for a null map or missing key.
     */
    public Object hasChapter(String id) {
        Map<String, BookData> map = getInstance().chapters;
        BookData data = map != null ? map.get(id) : null;
        return data != null;
    }

    /**
     * 返回书籍信息
     */
    public BookInfo buildBookInfo() {
        // Stays null unless the reader controller holds a book that yields book info.
        BookInfo bookInfo = null;
        BookReaderBridge reader = BookInfoHelper.getReaderController();
        if (reader != null && reader.book != null) {
            Book book = reader.book;
            bookInfo = book.createBookInfo();
            if (bookInfo != null) {
                PageItem pageItem = BookInfoHelper.getCurrentChapter();
                // Without a current chapter item the index falls back to 0, and chapterIndex and
                // chapterName are filled only when chapter info exists for that index.
                int currentId = pageItem != null ? pageItem.index : 0;
                ChapterInfo p = BookInfoHelper.getChapterByIndex(currentId);
                if (p != null) {
                    bookInfo.chapterIndex = currentId;
                    bookInfo.chapterName = p.chapterName;
                }
                PageItem page = BookInfoHelper.getCurrentChapter();
                currentId = page != null ? page.index : 0;
                ChapterCache models = BookInfoHelper.getChapterSet();
                // The offset is the chapter set's key for the reader's start position, or the
                // start key when the controller, chapter set or start position is missing.
                String offset;
                BookReaderBridge brr = BookInfoHelper.getReaderController();
                if (brr != null) {
                    ChapterContent p0 = brr.getStartPosition();
                    if (models != null && p0 != null) {
                        offset = models.getKeyForPosition(currentId, p0);
                    } else {
                        offset = ChapterCache.joinKey(0, 0, 0);
                    }
                } else {
                    offset = ChapterCache.joinKey(0, 0, 0);
                }
                bookInfo.chapterOffset = offset;
            }
        }
        return bookInfo;
    }

    public Book currentBook() {
        BookReaderBridge brr = (BookReaderBridge) ReaderHost.instance;
        if (brr == null) {
            return null;
        }
        return brr.book;
    }

    public ChapterContent currentItem() {
        ChapterContent result = null;
        ShiftPageViewController res = BookInfoHelper.getShiftViewController();
        if (res != null) {
            PageItem item = null;
            if (res.pageAdapter != null && res.listView != null) {
                // the item just after the first visible one
                int position = res.listView.getFirstVisiblePosition() + 1;
                // Example: first visible position 4 gives 5; with only 5 items in the adapter that
                // is out of range and the result is null.
                if (position >= 0 && position < res.pageAdapter.getCount()) {
                    item = res.pageAdapter.getItem(position);
                }
            }
            result = item != null ? item.startCursor : null;
        }
        return result;
    }

    public boolean isSpeaking() {
        boolean result;
        // In scroll mode the result is true only when the first visible item is an ad item; in
        // page mode it is the host controller's isReady value, false without a host.
        if (ShiftPageViewController.isScrollPageMode()) {
            result = false;
            ShiftPageViewController res = BookInfoHelper.getShiftViewController();
            if (res != null) {
                if (res.listView != null && res.pageAdapter != null) {
                    if (BookInfoHelper.getReaderBridge() != null) {
                        int first = res.listView.getFirstVisiblePosition();
                        PageItem item = res.pageAdapter.getItem(first);
                        if (item != null) {
                            result = item.type == PageItemType.AD;
                        }
                    }
                }
            }
        } else {
            result = false;
            BookReaderBridge controller = (BookReaderBridge) ReaderHost.instance;
            if (controller != null) {
                result = controller.isReady();
            }
        }
        return result;
    }

    public void togglePlayback() {
        // With no ad pending this pauses through the reader controller rather than toggling.
        if (ShiftPageViewController.sPendingAd) {
            FBReader res = BookInfoHelper.getReader();
            if (res != null && ShiftPageViewController.sPendingAd) {
                res.togglePlayback();
            }
        } else {
            pause();
        }
    }


    /**
     * 获取词
     */
    public Object getWordAt(String index) {
        JSONObject wordInfo = new JSONObject();
        try {
            // index is a character offset into the session chapter's text across its pages in key
            // order 0, 1, and so on. Each page's length is subtracted until the offset goes
            // negative. Example: pages of 10 and 8 chars and "12": 12 - 10 = 2, then 2 - 8 = -6,
            // so wordindex is -6 + 8 = 2 and word is page 1's third char.
            int offset = Integer.parseInt(index);
            BookData rawChapter = findChapterById(VoiceSession.getInstance().chapterIndex);
            Map<Integer, PageInfo> pages = rawChapter.pages;
            // Assumes page keys run from 0 to size - 1. A missing key, missing chapter or
            // non-numeric index throws, and the object is returned as filled so far. An offset
            // past the last page returns it empty.
            for (int i = 0; i < pages.keySet().size(); i++) {
                PageInfo info = pages.get(i);
                offset = offset - info.text.length();
                if (offset < 0) {
                    wordInfo.put("index", info.index);
                    wordInfo.put("text", info.text);
                    wordInfo.put("word", info.text.substring(offset + info.text.length(), offset + info.text.length() + 1));
                    wordInfo.put("wordindex", offset + info.text.length());
                    return wordInfo;
                }
            }
        } catch (Exception e) {
        }
        return wordInfo;
    }

    public void gotoPage(int chapter, String offset) {
        // Ad state is reset only in page mode; scroll mode jumps without touching it.
        if (!ShiftPageViewController.isScrollPageMode()) {
            AdController controller = AdController.getInstance();
            controller.requestUpdateAdShowState(3);
            controller.resetAd();
            ChapterTailAdHolder holder = ChapterTailAdHolder.getInstance();
            holder.requestUpdateAdShowState(3);
            holder.resetAdData();
        }
        BookReaderBridge controller = BookInfoHelper.getReaderController();
        if (controller != null) {
            controller.gotoPosition(chapter, offset);
        }
    }


    /**
     * Double-checked lazy creation; the field is volatile, so the unlocked read only sees a fully
     * created instance.
     */
    public static TtsBridge getInstance() {
        if (instance == null) {
            synchronized (TtsBridge.class) {
                if (instance == null) {
                    instance = new TtsBridge();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭阅读器
     */
    public void closeReader() {
        FBReader res = BookInfoHelper.getReader();
        if (res != null) {
            res.finish();
        }
    }

    public Context getContext() {
        // Only a non-null context is cached, so calls before the host exists return null and later
        // calls try again.
        if (context == null) {
            ReaderUiHost app = ReaderUiHost.mInstance;
            if (app == null || app.getAppContext() == null)
                return null;
            context = app.getAppContext();
        }
        return context;
    }

    /**
     * 获取语速
     */
    public Object getRate() {
        // Example: a stored speed of 5 is reported as 2, boxed as an Integer.
        return VoiceSettings.getSpeed() - 3;
    }

    public Object getVoiceInfo() {
        boolean online = VoiceSettings.isOnlineType();
        int speaker = VoiceSettings.getSpeaker();
        JSONObject voiceInfo = new JSONObject();
        try {
            // Example: online, speaker 4 and aiRole false give {"quality":"1","choose":"4"};
            // aiRole true replaces quality with "2".
            voiceInfo.put("quality", online ? "1" : "0");
            voiceInfo.put("choose", String.valueOf(speaker));
            AppConfig config = AppConfig.getInstance();
            if (config.aiRole) {
                voiceInfo.put("quality", "2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return voiceInfo;
    }

    public boolean isAvailable() {
        boolean result = false;
        try {
            // parseBoolean is true only for "true" in any case, so null, any other reply or an
            // exception gives false.
            result = Boolean.parseBoolean(NovelMessageSender.getInstance().sendIsPlaying());
        } catch (Exception e) {

        }
        return result;
    }

    public void pause() {
        BookReaderBridge controller = BookInfoHelper.getReaderController();
        if (controller == null) {
            return;
        }
        controller.pausePlayback();
    }

    /**
     * Called from ResetTask; does nothing without a shift view controller.
     */
    public void refresh() {
        ShiftPageViewController controller = BookInfoHelper.getShiftViewController();
        if (controller != null) {
            controller.turnToNextPage();
        }
    }

}
