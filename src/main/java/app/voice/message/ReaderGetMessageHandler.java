/*
 * Answers read-only queries from the novel side by mapping an action string to a value taken from
 * the TTS singletons (VoiceSession, TtsBridge, SpeechController, ToneSelectPanel) or from
 * CidUtils. Each case returns directly. An unknown action gives null, and so do the catalog and
 * pay-preview queries when the session has no controller. Values come back as Object, so
 * primitives are boxed. Like the other handlers, it is a lazily built singleton that resetInstance
 * clears.
 */
package app.voice.message;

import app.reader.tts.SpeechController;
import app.reader.tts.TtsBridge;
import app.reader.tts.VoiceSession;
import app.reader.tts.menu.ToneSelectPanel;
import app.speech.playback.callback.PageSource;
import app.tts.model.BookData;
import app.util.CidUtils;

public class ReaderGetMessageHandler {

    public static ReaderGetMessageHandler instance;

    public static ReaderGetMessageHandler getInstance() {
        if (instance == null) {
            synchronized (ReaderGetMessageHandler.class) {
                if (instance == null) {
                    instance = new ReaderGetMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 按 action 查询阅读器状态，未知 action 返回 null
     */
    public Object queryReaderValue(String action, String param) {
        // A String switch throws NullPointerException when action is null, so callers must always
        // pass one.
        switch(action) {
        case "READER_GET_MSG_IS_SAME_BOOK":
            return CidUtils.isSameBook();

        case "READER_GET_MSG_READ_BOOK_INFO":
            return TtsBridge.getInstance().buildBookInfo();

        case "READER_GET_MSG_CURRENT_CHAPTER_INDEX":
            return VoiceSession.getInstance().chapterIndex;

        case "READER_GET_MSG_CURRENT_CHAPTER_TOTAL_TIME": {
            BookData book = SpeechController.getInstance().book;
            // Integer division by 5: a totalLength of 1234 gives 246, and -1 means no book is
            // loaded.
            Object data = book != null ? book.totalLength / 5 : -1;
            return data;
        }
        case "READER_GET_MSG_CURRENT_CHAPTER_NAME":
            return VoiceSession.getInstance().getChapterName();

        case "READER_GET_MSG_CURRENT_CHAPTER_CID":
            return VoiceSession.getInstance().getChapterCid();

        case "READER_GET_MSG_CURRENT_SIZE_OF_TEXT_BEFORE":
            return VoiceSession.getInstance().getCurrentText();

        case "READER_GET_MSG_CURRENT_CHAPTER_CATALOGS": {
            PageSource controller = VoiceSession.getInstance().controller;
            return controller != null ? controller.getMarks() : null;
        }

        case "READER_GET_MSG_PAY_PREVIEW_CHAPTER": {
            VoiceSession session = VoiceSession.getInstance();
            PageSource controller = session.controller;
            // The preview region is looked up for the chapter index the session is currently on.
            return controller != null ? controller.getRegion(session.chapterIndex) : null;
        }

        case "READER_GET_MSG_IS_WORD_IN_PAGE":
            return VoiceSession.getInstance().isChapterReady();

        case "READER_GET_MSG_IS_WORD_IN_PAGE_FOR_JUMP":
            return VoiceSession.getInstance().hasPendingWords();

        case "READER_GET_MSG_TONE_TEXT":
            return ToneSelectPanel.getInstance().getCurrentToneName();

        case "READER_GET_IS_VOICE_DATA":
            // These TtsBridge queries pass param through unchanged; only the actions in this group
            // and READER_GET_HAS_NEXT_DATA use it.
            return TtsBridge.getInstance().hasChapter(param);

        case "READER_GET_LETTER_PROGRESS_INFO":
            return TtsBridge.getInstance().getWordAt(param);

        case "READER_GET_TONE_SELECTED_INFO":
            return TtsBridge.getInstance().getVoiceInfo();

        case "READER_GET_SPEED_SELECTED_INFO":
            return TtsBridge.getInstance().getRate();

        case "READER_GET_HAS_NEXT_DATA":
            return VoiceSession.getInstance().speakAndWait(param);

        default:
            return null;
        }
    }

    public void resetInstance() {
        instance = null;
    }
}
