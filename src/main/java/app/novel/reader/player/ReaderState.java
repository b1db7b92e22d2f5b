/*
 * Keeps the player's current book, key, view and playback flags, and answers reader questions on
 * the player's behalf. Book and playback data live in fields: setBookInfo stores the book and
 * saves it as a task, getBookId reads that stored book, and close forwards to the attached view.
 * Chapter, text and selection data are never cached, so each such getter asks the reader again and
 * can return a different value on the next call. getBookInfo returns the reader's book, not the
 * one set by setBookInfo.
 */
package app.novel.reader.player;

import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.novel.detail.NovelLog;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.reader.NovelManager;
import app.novel.reader.NovelUtility;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ReaderBridge;

import app.voice.message.ReaderGetMessageHandler;
import app.main.core.novel.tts.player.message.TtsGuideIds;
import app.novel.reader.player.callback.PlayerView;
import app.novel.reader.download.BookTaskManager;
import app.model.BaseBookInfo;

/**
 * Lazily created singleton shared by the player classes. Most getters query the reader through
 * reader query messages and fall back to -1, 0, false, "" or null when the reply is missing or
 * of another type.
 */
public class ReaderState {
    public static ReaderState instance;
    public String bookId;
    public String bookKey;
    /**
     * isAutoPlay does not read this field; it asks the reader bridge's state instead.
     */
    public boolean autoPlay = true;
    public boolean enabled = true;
    public boolean loading;
    public BookInfo bookInfo;
    public PlayerView view;
    /**
     * Starts as REFRESHING, so isPlaying is false until the state becomes PLAYING.
     */
    public PlaybackState playState = PlaybackState.REFRESHING;

    public int getReadSpeed(long rp) {
        int speed = 0;
        // The book id is the negated argument, so rp 12 looks up the shelf book with id -12; a
        // missing book yields speed 0.
        BaseBookInfo baseBookInfo = NovelBookManager.getInstance().getBookById(rp * -1);
        if (baseBookInfo == null) {
            return speed;
        }
        // read position is stored as "rps:<speed>_<suffix>"
        String readPosition = baseBookInfo.readPosition;
        if (!TextUtils.isEmpty(readPosition) && readPosition.startsWith("rps:")) {
            String readSpeedStr = readPosition.substring(4);
            // String.split drops trailing empty parts, so "rps:3_abc" gives speed 3 but "rps:3_"
            // yields one part and keeps speed 0; a non-number first part is logged and also gives
            // 0.
            String[] strs = readSpeedStr.split("_");
            if (strs != null && strs.length == 2) {
                try {
                    speed = Integer.valueOf(strs[0]);
                } catch (NumberFormatException e) {
                    NovelLog.logException(e);
                }
            }
        }
        return speed;
    }

    /**
     * Returns null when the reply is not a List, but an empty list when it is a List without
     * CatalogEntry items; other element types are skipped.
     */
    public List<CatalogEntry> getCatalogs() {
        Object catalogObject = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_CURRENT_CHAPTER_CATALOGS", null);
        List<CatalogEntry> catalogs = new ArrayList<>();
        if (catalogObject instanceof List) {
            Iterator it = ((List) catalogObject).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object obj = it.next();
                if (obj instanceof CatalogEntry) {
                    catalogs.add((CatalogEntry) obj);
                }
            }
            return catalogs;
        }
        return null;
    }

    public String getChapterId() {
        String cid = "";
        // Any exception from the query is printed and the empty string is returned, the same
        // result as a non-String reply.
        try {
            Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_CURRENT_CHAPTER_CID", null);
            if (object instanceof String) {
                cid = (String) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cid;
    }

    /**
     * -1 means the reader gave no Integer index.
     */
    public int getChapterIndex() {
        Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_CURRENT_CHAPTER_INDEX", null);
        if (object == null || !(object instanceof Integer)) {
            return -1;
        }
        return (Integer) object;
    }

    public String getChapterName() {
        Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_CURRENT_CHAPTER_NAME", null);
        if (object instanceof String) {
            return (String) object;
        }
        return null;
    }

    public int getTotalTime() {
        // When the guide check fails for the bookId field, the guide's remaining letters are
        // returned instead of the chapter's total time.
        if (!TtsGuideIds.checkGuideAndPause(this.bookId)) {
            return TtsGuideIds.getRemainingLetters();
        }
        Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_CURRENT_CHAPTER_TOTAL_TIME", null);
        if (object == null || !(object instanceof Integer)) {
            return -1;
        }
        return (Integer) object;
    }

    /**
     * Reads only the book stored by setBookInfo, without asking the reader; null until one is set.
     */
    public String getBookId() {
        if (this.bookInfo != null) {
            return this.bookInfo.bookId;
        }
        return null;
    }

    public BookInfo getBookInfo() {
        Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_READ_BOOK_INFO", null);
        if (object == null || !(object instanceof BookInfo)) {
            return null;
        }
        return BookInfo.class.cast(object);
    }

    public String getTextBefore() {
        Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_CURRENT_SIZE_OF_TEXT_BEFORE", null);
        if (object instanceof String) {
            return object.toString();
        }
        return null;
    }

    /**
     * Uses NovelManager's currentPopup book rather than this state's book, and gives the empty
     * string when that is null.
     */
    public String getBookName() {
        BookInfo bookInfo = NovelManager.getInstance().currentPopup;
        return bookInfo != null ? bookInfo.bookName : "";
    }

    public int getSelectedSpeed() {
        Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_SPEED_SELECTED_INFO", null);
        if (object instanceof Integer) {
            return (Integer) object;
        }
        return 0;
    }

    public boolean isSameBook() {
        Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_IS_SAME_BOOK", null);
        if (object == null || !(object instanceof Boolean)) {
            return false;
        }
        return (Boolean) object;
    }

    /**
     * True only when the reader's book exists and its type equals 4.
     */
    public boolean isSpecialBook() {
        BookInfo bookInfo = getBookInfo();
        if (bookInfo == null || bookInfo.type != 4) {
            return false;
        }
        return true;
    }

    public boolean isWordInPage() {
        Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_IS_WORD_IN_PAGE", null);
        if (object == null || !(object instanceof Boolean)) {
            return false;
        }
        return (Boolean) object;
    }

    public boolean isWordInPageForJump() {
        Object object = ReaderGetMessageHandler.getInstance().queryReaderValue("READER_GET_MSG_IS_WORD_IN_PAGE_FOR_JUMP", null);
        if (object == null || !(object instanceof Boolean)) {
            return false;
        }
        return (Boolean) object;
    }

    /**
     * Checks for null again inside the class lock so that threads racing past the first check
     * create only one instance.
     */
    public static ReaderState getInstance() {
        if (instance == null) {
            synchronized (ReaderState.class) {
                if (instance == null) {
                    instance = new ReaderState();
                }
            }
        }
        return instance;
    }

    public void close() {
        if (view != null) {
            view.close();
        }
    }

    /**
     * Also saves the book as a task through BookTaskManager, so callers need no separate save
     * step.
     */
    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
        BookTaskManager.getInstance().saveTask(bookInfo);
    }

    public String getBookKey() {
        return bookKey;
    }

    public boolean isPlaying() {
        return playState == PlaybackState.PLAYING;
    }

    /**
     * False when the reader bridge or its state is missing.
     */
    public boolean isAutoPlay() {
        ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
        if (readerBridge != null) {
            app.reader.manager.ReaderState readerState = readerBridge.getState();
            if (readerState != null) {
                return readerState.autoPlay;
            }
        }
        return false;
    }
}
