/*
 * Singleton session that drives speech over chapters through a PageSource controller created in
 * setBookInfo. setBookInfo clears the bridge's chapter cache and builds and loads the book. It
 * then calls seekTo, which saves the current book and chapter, clears SpeechController's page
 * state and asks the controller to load the target with a ChapterLoadListener that completes or
 * rolls back the switch. chapterIndex is the shared key most getters pass to
 * TtsBridge.findChapterById. Other methods check the current page's range, send speech and
 * navigation messages, or block briefly in speakAndWait until a ReadyListener answers.
 */
package app.reader.tts;

import app.reader.state.ReaderHost;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;
import org.json.JSONException;
import org.json.JSONObject;

import app.reader.action.AppConfig;
import app.reader.action.BookReaderBridge;
import app.reader.engine.base.callback.ReaderCallback;
import app.reader.action.SpeechHighlightState;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderState;
import app.reader.model.ReadType;
import app.reader.page.ChapterContent;
import app.tts.model.BookData;
import app.tts.model.PageInfo;
import app.tts.model.RequestBody;
import app.reader.tts.menu.ToneSelectPanel;
import app.speech.playback.callback.PageSource;
import app.speech.playback.callback.text.SpeechRequestBuilder;
import app.voice.message.NovelMessageSender;

public class VoiceSession {

    /**
     * Null until setBookInfo receives a non-null book; most methods check for that, but
     * updateNavigation does not.
     */
    public PageSource controller;

    public static VoiceSession instance;

    /**
     * Chapter the session points at: starts at 3, is set by seekTo before the load finishes, and
     * may be restored by ChapterLoadListener.
     */
    public int chapterIndex = 3;

    /**
     * Handshake for speakAndWait: ReadyListener sets done plus the result, and speakAndWait clears
     * both before each request.
     */
    public boolean callbackResult = false;
    public boolean callbackDone = false;

    public static VoiceSession getInstance() {
        if (instance == null) {
            synchronized (VoiceSession.class) {
                if (instance == null) {
                    instance = new VoiceSession();
                }
            }
        }
        return instance;
    }

    /**
     * ChapterLoadListener calls this after a failed load, when chapterIndex already names the
     * chapter being loaded.
     */
    public final boolean canSpeakCurrent() {
        if (SpeechHighlightState.instance.isIndexHighlighted(chapterIndex)) {
            return true;
        }
        return false;
    }

    public String getChapterName() {
        String result = null;
        BookData data = TtsBridge.getInstance().findChapterById(chapterIndex);
        if (data != null) {
            result = data.chapterTitle;
        }
        return result;
    }

    public String getChapterCid() {
        BookData data = TtsBridge.getInstance().findChapterById(chapterIndex);
        return data != null ? data.cid : null;
    }

    /**
     * Falls back to the controller's paragraph text for chapterIndex when the chapter is not
     * cached; null when neither source is available.
     */
    public String getChapterContent() {
        String result = null;
        BookData data = TtsBridge.getInstance().findChapterById(chapterIndex);
        if (data != null) {
            result = data.content;
        } else if (controller != null) {
            result = controller.getParagraph(chapterIndex);
        }
        return result;
    }

    /**
     * Returns a position key, not text: the start key unless pageIndex is above 3 and that page
     * exists. Example: pageIndex 3 gives 3 - 3 = 0, which is not > 0, so the start key. pageIndex
     * 4 looks up page 4 and asks the controller for the key of its start cursor.
     */
    public String getCurrentText() {
        String offset = ChapterCache.joinKey(0, 0, 0);
        SpeechController controller = SpeechController.getInstance();
        int index = controller.pageIndex;
        PageInfo data = null;
        if (index - 3 > 0) {
            BookData book = controller.book;
            if (book != null) {
                Map<Integer, PageInfo> pages = book.pages;
                if (pages != null) {
                    data = pages.get(index);
                }
            }
        }
        if (data != null) {
            int id = chapterIndex;
            ChapterContent content = data.start;
            PageSource source = this.controller;
            offset = source != null && content != null
                    ? source.getParagraphAt(id, content) : ChapterCache.joinKey(0, 0, 0);
        }
        return offset;
    }

    public boolean isChapterReady() {
        SpeechController controller = SpeechController.getInstance();
        PageInfo page = controller.currentPage;
        return page != null && controller.isInRange(page.start);
    }

    /**
     * Looser than isChapterReady: either the start or the end of the current page in range is
     * enough.
     */
    public boolean hasPendingWords() {
        SpeechController controller = SpeechController.getInstance();
        PageInfo page = controller.currentPage;
        return page != null && (controller.isInRange(page.start) || controller.isInRange(controller.currentPage.end));
    }

    /**
     * A cached chapter's own flag decides; only uncached chapters fall back to the global TTS
     * config.
     */
    public boolean isAllowed() {
        BookData book = TtsBridge.getInstance().findChapterById(chapterIndex);
        if (book != null) {
            return book.available;
        }
        AppConfig config = AppConfig.getInstance();
        ReaderState state = config.getTtsConfig();
        return state.available;
    }

    /**
     * Returns the controller's end cursor; PageTask measures page turns back from it.
     */
    public ChapterContent getPrevChapter() {
        if (controller != null) {
            return controller.getCursorEnd();
        }
        return null;
    }

    public ChapterContent getNextChapter() {
        if (controller != null) {
            return controller.getCursorStart();
        }
        return null;
    }

    public void clearHighlight() {
        BookReaderBridge controller = BookInfoHelper.getReaderController();
        if (controller != null) {
            controller.setCallback((ReaderCallback) null);
        }
    }

    /**
     * Sends the base request tagged with SpeechController's pageIndex as a voice-settings change;
     * nothing is sent without a builder or when the JSON is empty.
     */
    public void speakCurrentPage() {
        TtsBridge bridge = TtsBridge.getInstance();
        SpeechRequestBuilder builder = bridge.voice;
        String info = null;
        if (builder != null) {
            RequestBody body = builder.buildBaseRequest();
            body.index = SpeechController.getInstance().pageIndex;
            info = body.toJson();
        }
        if (!TextUtils.isEmpty(info)) {
            NovelMessageSender.getInstance().sendVoiceSettingsChange(info);
        }
    }

    public final void updateChapter(int position) {
        String order = ChapterCache.joinKey(0, 0, 0);
        PageSource source = controller;
        if (source != null) {
            source.insertText(position, order);
        }
    }

    public void seekTo(int position, String offset) {
        if (controller == null) {
            return;
        }
        // Negative positions are clamped, e.g. -2 seeks to chapter 0.
        if (position < 0) {
            position = 0;
        }
        // The old index goes to ChapterLoadListener for restoring on failure; chapterIndex changes
        // now, so lookups during the load use the target chapter.
        int id = chapterIndex;
        chapterIndex = position;
        SpeechController controller = SpeechController.getInstance();
        // The book must be saved into previousBook before it is cleared, since the failure path
        // restores it from there; with currentPage null, PageTask runs exit early.
        controller.previousBook = controller.book;
        controller.pageIndex = 0;
        controller.book = null;
        controller.currentPage = null;
        this.controller.insertTextWithListener(position, offset, new ChapterLoadListener(this, id));
    }

    public void seekTo(int position) {
        seekTo(position, ChapterCache.joinKey(0, 0, 0));
    }

    public void setBookInfo(BookInfo book) {
        TtsBridge bridge = TtsBridge.getInstance();
        bridge.book = book;
        // The cache is cleared even for a null book, which then returns without replacing the
        // existing controller.
        if (bridge.chapters != null) {
            bridge.chapters.clear();
        }
        if (book == null) {
            return;
        }
        controller = new VoiceBookControllerImpl(TtsBridge.getInstance().getContext());
        Book source = null;
        // Without a book id, the controller is prepared and loaded with a null source.
        if (!TextUtils.isEmpty(book.bookId)) {
            String id = book.bookId;
            String title = book.title;
            String path = book.path;
            ReadType type = ChapterCache.readTypeFromCode(book.readTypeCode);
            String key = book.token;
            source = new Book(id, title, path, type, key);
            source.setChapterIndex(book.chapterIndex);
            source.setChapterOffset(book.chapterOffset);
            source.setOldReadPosition(book.oldChapterIndex, book.oldOffset);
            source.setGotoLast(book.gotoLast);
            source.setFree(book.free);
        }
        controller.prepare();
        controller.loadBook(source);
        VoiceHelper.getInstance().init(TtsBridge.getInstance().getContext());
        // The final seek starts at the book's chapter and offset, or at the start key when the
        // offset is empty.
        int chapter = book.chapterIndex;
        String offset = ChapterCache.joinKey(0, 0, 0);
        String tmp = book.chapterOffset;
        if (!TextUtils.isEmpty(tmp)) {
            offset = tmp;
        }
        seekTo(chapter, offset);
    }

    public boolean speakAndWait(String id) {
        int index;
        try {
            // Empty or non-numeric ids fall back to chapter 0.
            if (!TextUtils.isEmpty(id)) {
                index = Integer.parseInt(id);
            } else {
                index = 0;
            }
        } catch (Exception e) {
            index = 0;
        }
        if (controller == null) {
            return false;
        }
        // Clearing first keeps an earlier call's result from being read; a listener that answers
        // inside insertTextWithListener ends the wait at once.
        callbackDone = false;
        callbackResult = false;
        long start = System.currentTimeMillis();
        String order = ChapterCache.joinKey(0, 0, 0);
        controller.insertTextWithListener(index, order, new ReadyListener(this));
        // Blocks the calling thread, checking every 200 ms for up to 2000 ms; on timeout
        // callbackResult is still false, so false is returned.
        while (System.currentTimeMillis() - start < 2000 && !callbackDone) {
            SystemClock.sleep(200);
        }
        boolean result = callbackResult;
        return result;
    }

    public final void updateChapter(int position, String offset) {
        if (controller != null) {
            controller.insertText(position, offset);
        }
    }


    /**
     * Needs JSON with non-empty id and message; malformed JSON is logged and nothing is spoken.
     */
    public void handleMessage(String value) {
        String id = "";
        String message = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject object = new JSONObject(value);
                id = object.optString("id");
                message = object.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(message)) {
            speakMessage(message, id);
        }
    }

    /**
     * The single message is wrapped in a list for the text request and sent on the toast channel,
     * tagged with id.
     */
    public void speakMessage(String message, String id) {
        String data = null;
        TtsBridge bridge = TtsBridge.getInstance();
        SpeechRequestBuilder builder = bridge.voice;
        if (builder != null) {
            List<String> order = new ArrayList<>();
            order.add(message);
            data = builder.buildTextRequest(order, id);
        }
        if (!TextUtils.isEmpty(data)) {
            NovelMessageSender.getInstance().sendStartVoiceToToast(data);
        }
    }

    public final void updateNavigation(int index) {
        // Next and previous are enabled by whether the controller has non-empty paragraph text at
        // index + 1 and index - 1.
        String next = controller.getParagraph(index + 1);
        if (TextUtils.isEmpty(next)) {
            NovelMessageSender.getInstance().sendIsNextEnable(false);
        } else {
            NovelMessageSender.getInstance().sendIsNextEnable(true);
        }
        String prev = controller.getParagraph(index - 1);
        if (TextUtils.isEmpty(prev)) {
            NovelMessageSender.getInstance().sendIsPreviousEnable(false);
        } else {
            NovelMessageSender.getInstance().sendIsPreviousEnable(true);
        }
        NovelMessageSender.getInstance().sendUpdateToneText(ToneSelectPanel.getInstance().getCurrentToneName());
    }


    /** Whether the player can read the chapter on screen with several voices (multi-role). */
    public boolean isMultiRoleSupported() {
        ReaderHost host = ReaderHost.instance;
        String cid = host != null ? host.getChapterIndexString() : null;
        return Boolean.parseBoolean(NovelMessageSender.getInstance().sendIsSupportTtsMultiRoles(cid));
    }
}
