/*
 * Single entry point the reader uses to drive text-to-speech playback, passing each request to
 * TtsBridge, VoiceSession, SpeechController, ToneSelectPanel or NovelMessageSender. Yes/no queries
 * to the player are answered by parsing the strings NovelMessageSender returns. Saving a position
 * takes two calls: saveTextAndSizeandPosition first copies the session into this object's fields,
 * then savePosition queues a PositionUpdateTask that writes that copy back to the bridge's book.
 * releaseAll tears down the voice singletons and their state.
 */
package app.reader.tts;


import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.page.ChapterContent;
import app.reader.text.ParagraphElement;
import app.reader.text.TextElement;
import app.reader.text.TextPage;
import app.reader.anim.ShiftPageViewController;
import app.reader.action.AppConfig;
import app.speech.playback.callback.PageSource;
import app.reader.tts.menu.ToneSelectPanel;
import app.voice.message.NovelMessageSender;
import app.voice.message.ReaderGetMessageHandler;
import app.voice.message.ReaderMessageHandler;
import app.reader.manager.BookInfo;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.menu.ReaderMenuController;
import app.util.CidUtils;
import novel.shelf.guide.NovelHelper;
public class VoiceControlFacade {
    public static VoiceControlFacade instance;
    /**
     * Filled by saveTextAndSizeandPosition: savedText holds the chapter name, savedSizeText the
     * session's current text and savedPosition its chapter index.
     */
    public String savedText;
    public int savedPosition;
    public String savedSizeText;

    public boolean isPlaying() {
        return TtsBridge.getInstance().isAvailable();
    }

    /**
     * True only when TTS is available and allowed, the foreground activity is FBReader, and the
     * position at offset i lies inside the current spoken page (from its start, before its end).
     */
    public boolean canJumpTo(TextPage paragraphCursor, int i) {
        if (!TtsBridge.getInstance().isAvailable() || !CidUtils.isTtsAllowed()) {
            return false;
        }
        TtsBridge bridge = TtsBridge.getInstance();
        if (!(NovelHelper.getCurrentActivity() instanceof FBReader)) {
            return false;
        }
        SpeechController controller = SpeechController.getInstance();
        if (controller.currentPage == null) {
            return false;
        }
        ChapterContent textPosition = new ChapterContent(paragraphCursor);
        textPosition.setOffset(i, 0);
        if (textPosition.isNotBefore(controller.currentPage.start) && !textPosition.isNotBefore(controller.currentPage.end)) {
            return true;
        }
        return false;
    }

    public void onPlayStatusChanged(String status) {
        // Statuses arrive as decimal strings. "3" applies or refreshes the tone panel, "2" resumes
        // it and toggles playback, "1" only resumes it, and any other value is ignored.
        if (String.valueOf(3).equals(status)) {
            ToneSelectPanel panel = ToneSelectPanel.getInstance();
            if (panel.enabled || panel.resumePending) {
                // If voice is not allowed, the AI checkbox is off or the cid is invalid, the panel
                // is only refreshed; otherwise a positive duration is applied with the current
                // play mode.
                if (!VoiceSession.getInstance().isAllowed() || !AppConfig.getInstance().isAiCheckboxChecked() || !CidUtils.isCidValid(ShiftPageViewController.getWidgetContext())) {
                    panel.scheduleRefresh();
                } else {
                    int i = AppConfig.getInstance().progress;
                    // When progress is not positive and the panel is enabled, the free time left
                    // in both modes is summed instead, e.g. 30 + 20 gives 50. With only
                    // resumePending set, a zero progress applies nothing.
                    if (i <= 0 && panel.enabled) {
                        i = AppConfig.getInstance().getFreeTimeLeft(true) + AppConfig.getInstance().getFreeTimeLeft(false);
                    }
                    if (i > 0) {
                        panel.applyRole(i, AppConfig.getInstance().getPlayMode(false));
                    }
                }
                // Both flags are cleared on every path through status 3, so each pending request
                // is handled once.
                panel.resumePending = false;
                panel.enabled = false;
            }
        } else if (String.valueOf(2).equals(status)) {
            ToneSelectPanel.getInstance().resume();
            SpeechController.getInstance().retried = false;
            TtsBridge.getInstance().togglePlayback();
        } else if (String.valueOf(1).equals(status)) {
            ToneSelectPanel.getInstance().resume();
        }
    }

    public void playNext() {
        VoiceSession session = VoiceSession.getInstance();
        // The session seeks to the next index first, and updateChapter then records it.
        int nextChapter = session.chapterIndex + 1;
        session.seekTo(nextChapter);
        session.updateChapter(nextChapter);
    }

    public void startChapter(int chapterIndex) {
        VoiceSession.getInstance().seekTo(chapterIndex);
    }

    public void showTurnPage() {
        if (TtsBridge.getInstance().isAvailable()) {
            SpeechController.getInstance().refresh();
        }
    }

    public boolean isAutoPlayEnabled() {
        String sendIsInBack = NovelMessageSender.getInstance().sendIsInBack();
        boolean autoPlay = false;
        try {
            // Boolean.parseBoolean does not throw; it returns true only for "true" in any letter
            // case, and false for null or any other text.
            autoPlay = Boolean.parseBoolean(sendIsInBack);
            return autoPlay;
        } catch (Exception e) {
            return autoPlay;
        }
    }

    public void gotoPosition() {
        int chapterIndex = VoiceSession.getInstance().chapterIndex;
        String currentText = VoiceSession.getInstance().getCurrentText();
        TtsBridge.getInstance().gotoPage(chapterIndex, currentText);
    }

    public final String describePosition(ChapterContent position) {
        if (position == null) {
            return "";
        }
        // Because && binds tighter than ||, text is returned when the position is neither at the
        // text start nor at the end, or when it is at the text end but not at the start. Any other
        // case, or a non-text element, gives an empty string.
        if (!position.isTextStart() && !position.isEnd() || !position.isStart() && position.isTextEnd()) {
            ParagraphElement paragraph = position.current();
            if (paragraph instanceof TextElement) {
                return ((TextElement) paragraph).toString();
            }
        }
        return "";
    }

    public void releaseAll() {
        // Playback is toggled, and the session's chapter and current text are recorded, before the
        // VoiceSession static field is cleared below; after that this session's state can no
        // longer be reached through it.
        TtsBridge.getInstance().togglePlayback();
        VoiceSession session = VoiceSession.getInstance();
        session.updateChapter(session.chapterIndex, session.getCurrentText());
        TtsBridge bridge = TtsBridge.getInstance();
        if (bridge.chapters != null) {
            bridge.chapters.clear();
        }
        bridge.book = null;
        TtsBridge.instance = null;
        // The synthesizer is read from the session before VoiceSession.instance is set to null.
        PageSource synthesizer = VoiceSession.getInstance().controller;
        if (synthesizer != null) {
            synthesizer.prepare();
        }
        VoiceSession.instance = null;
        SpeechController controller = SpeechController.getInstance();
        controller.book = null;
        controller.currentPage = null;
        SpeechController.instance = null;
        VoiceHelper.getInstance().reset();
        NovelMessageSender.getInstance().resetInstance();
        ReaderGetMessageHandler.getInstance().resetInstance();
        ReaderMessageHandler.getInstance().resetInstance();
    }

    public void startOldVoice() {
        VoiceSession.getInstance().speakCurrentPage();
    }

    public void savePosition() {
        // The copy runs as a separate task through MainThreadExecutor, and PositionUpdateTask
        // reads the saved fields when it runs, not when this method is called.
        MainThreadExecutor.executeDelayed(new PositionUpdateTask(this), 0L);
    }

    public void stopTimer() {
        NovelMessageSender.getInstance().sendStartOpenPlayer();
    }

    public void hideMainMenu() {
        ReaderMenuController menuController = BookInfoHelper.getMenuController();
        if (menuController != null) {
            menuController.hideCurrentMenu();
        }
    }

    public void saveTextAndSizeandPosition() {
        this.savedSizeText = VoiceSession.getInstance().getCurrentText();
        // Must run before savePosition for the queued task to apply this chapter and text.
        this.savedPosition = VoiceSession.getInstance().chapterIndex;
        this.savedText = VoiceSession.getInstance().getChapterName();
    }

    public void startVoice(BookInfo book) {
        VoiceSession.getInstance().setBookInfo(book);
    }

    public static VoiceControlFacade getInstance() {
        if (instance == null) {
            synchronized (VoiceControlFacade.class) {
                if (instance == null) {
                    instance = new VoiceControlFacade();
                }
            }
        }
        return instance;
    }

    public void stopPlay() {
        NovelMessageSender.getInstance().sendExitVoice();
    }

    public boolean isFlagSet() {
        String sendIsVoicePlaying = NovelMessageSender.getInstance().sendIsVoicePlaying();
        // A null or empty reply counts as false; otherwise the reply is parsed as a boolean.
        if (!TextUtils.isEmpty(sendIsVoicePlaying)) {
            try {
                return Boolean.parseBoolean(sendIsVoicePlaying);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void refreshCache() {
        NovelMessageSender.getInstance().sendDismissHover();
    }

    public void exitReader() {
        FBReader reader;
        // The reader call is made only when both the reader controller and the reader are present.
        if (!(BookInfoHelper.getReaderController() == null || (reader = BookInfoHelper.getReader()) == null)) {
            reader.Ea();
        }
    }

    public void playPrevious() {
        VoiceSession session = VoiceSession.getInstance();
        int i = session.chapterIndex - 1;
        // Nothing happens at the first chapter. playNext has no upper bound check.
        if (i >= 0) {
            session.seekTo(i);
            session.updateChapter(i);
        }
    }
}
