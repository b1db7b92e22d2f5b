/*
 * Carries out command messages from the novel side, with the action string selecting which TTS
 * singleton is called and param as the optional payload. Only start-voice, release-all, the
 * word-index, speech-progress and srcId sync actions, and next or previous play return true. Every
 * other action returns false, including unknown ones and the two that break out of the switch.
 * Several cases share state through SpeechController and VoiceSession, such as the current book,
 * startPage and chapterIndex.
 */
package app.voice.message;

import android.text.TextUtils;

import java.util.Map;

import app.reader.manager.BookInfo;
import app.reader.tts.SpeechController;
import app.reader.tts.TtsBridge;
import app.reader.tts.VoiceControlFacade;
import app.reader.tts.VoiceSession;
import app.speech.playback.callback.PageSource;
import app.reader.tts.menu.RewardCallback;
import app.reader.tts.menu.SpeedMenu;
import app.reader.tts.menu.ToneSelectPanel;
import app.tts.model.BookData;

/**
 * @ClassName: ReaderMessageHandler
 * @Description: 阅读器消息处理器 - 处理结果和交互请求消息（非查询类）
 */
public class ReaderMessageHandler {

    public static ReaderMessageHandler instance;

    /**
     * Lazily creates the shared handler, checking again under the class lock so concurrent first
     * calls build only one.
     */
    public static ReaderMessageHandler getInstance() {
        if (instance == null) {
            synchronized (ReaderMessageHandler.class) {
                if (instance == null) {
                    instance = new ReaderMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 处理阅读器消息
     *
     * @param action 消息动作
     * @param param  消息参数
     * @return 处理结果
     */
    public boolean handleMessage(String action, String param) {
        // A null action throws NullPointerException from the String switch.
        switch (action) {
            case "READER_MSG_TYPE_START_VOICE": {
                // 依赖: VoiceControlFacade
                if (!TextUtils.isEmpty(param)) {
                        // An empty param, or one that BookInfo.parse turns into null, starts
                        // nothing, yet the action still returns true.
                        BookInfo bookInfo = BookInfo.parse(param);
                    if (bookInfo != null) {
                        VoiceControlFacade.getInstance().startVoice(bookInfo);
                    }
                }
                return true;
            }

            case "READER_MSG_RESET_AND_REPAINT":
                // 依赖: TtsBridge.pause
                TtsBridge.getInstance().pause();
                return false;

            case "READER_MSG_TYPE_RELEASE_ALL":
                // 依赖: VoiceControlFacade
                VoiceControlFacade.getInstance().releaseAll();
                return true;

            case "READER_MSG_SYNC_WORD_INDEX":
                // 依赖: SpeechController.loadPage
                SpeechController.getInstance().loadPage(param);
                return true;

            case "READER_MSG_SYNC_SPEECH_PROGRESS":
                // 依赖: SpeechController.jumpToPage
                SpeechController.getInstance().jumpToPage(param);
                return true;

            case "READER_MSG_SYNC_CHAPTER_SRCID": {
                    // 依赖: SpeechController, TtsBridge
                    SpeechController controller = SpeechController.getInstance();
                    // 重置最大进度和暂停标记
                    controller.startPage = -1;
                    controller.paused = false;
                    BookData book = null;
                    Map<String, BookData> chapters = TtsBridge.getInstance().chapters;
                    if (chapters != null) {
                        // param is the srcId under which ChapterPlayCallback stored the BookData;
                        // an unknown srcId leaves controller.book null, and no progress message is
                        // sent.
                        book = chapters.get(param);
                    }
                    controller.book = book;
                    if (book != null) {
                        int startIndex = book.startIndex;
                    }

                    // 更新最大进度
                    if (book != null) {
                        // Example: a totalLength of 1000 gives 200, which is stored as startPage
                        // and sent as the string "200".
                        int totalPages = book.totalLength / 5;
                        if (totalPages != controller.startPage) {
                            controller.startPage = totalPages;
                            NovelMessageSender.getInstance().sendMaxProgressChanged(String.valueOf(totalPages));
                        }
                    }
                }
                return true;

            case "READER_MSG_CHANGE_SYNTHESIZER_DATA":
                // 依赖: ToneSelectPanel
                ToneSelectPanel.getInstance().onToneSelected(param);
                return false;

            case "READER_MSG_PLAY_MESSAGE":
                // 依赖: VoiceSession
                VoiceSession.getInstance().handleMessage(param);
                return false;

            case "READER_MSG_STORE_POSITION": {
                    // 依赖: VoiceSession, PageSource
                    VoiceSession session = VoiceSession.getInstance();
                    // Stores the session's current text against its current chapter through the
                    // PageSource; when there is no controller, nothing is stored.
                    int chapterIndex = session.chapterIndex;
                    String currentText = session.getCurrentText();
                    PageSource controller = session.controller;
                    if (controller != null) {
                        controller.insertText(chapterIndex, currentText);
                    }
                }
                return false;

            case "READER_MSG_HIDE_MAIN_MENU_VIEW":
                // 依赖: VoiceControlFacade
                VoiceControlFacade.getInstance().hideMainMenu();
                return false;

            case "READER_MSG_RELOAD_BOOK":
                // 依赖: VoiceSession
                VoiceSession.getInstance().clearHighlight();
                return false;

            case "READER_MSG_SHOW_TONE_MENU":
                // 依赖: ToneSelectPanel
                ToneSelectPanel.getInstance().refreshMenu(Boolean.parseBoolean(param));
                return false;

            case "READER_MSG_START_CHAPTER_INDEX": {
                // 依赖: VoiceControlFacade
                int chapterIndex = -1;
                try {
                    chapterIndex = Integer.parseInt(param);
                } catch (Exception e) {
                    chapterIndex = -1;
                }
                if (chapterIndex >= 0) {
                    VoiceControlFacade.getInstance().startChapter(chapterIndex);
                }
            }
            return false;

            case "READER_MSG_PLAY_NEXT":
                // 依赖: VoiceControlFacade
                VoiceControlFacade.getInstance().playNext();
                return true;

            case "READER_MSG_PLAY_PREVIOUS":
                // 依赖: VoiceControlFacade
                VoiceControlFacade.getInstance().playPrevious();
                return true;

            case "READER_MSG_SHOW_TTS_SPEED_MENU":
                // 依赖: SpeedMenu
                new SpeedMenu().bindMenu();
                return false;

            case "READER_MSG_START_OLD_VOICE":
                // 依赖: VoiceControlFacade
                VoiceControlFacade.getInstance().startOldVoice();
                return false;

            case "READER_MEG_CHECK_CURRENT_CHAPTER_FIRST_LAST": {
                    // 依赖: VoiceSession
                    VoiceSession session = VoiceSession.getInstance();
                    // Navigation state is refreshed for the chapter the session is currently on.
                    session.updateNavigation(session.chapterIndex);
                }
                return false;

            case "READER_MEG_PLAY_STATUS_CHANGED":
                // 依赖: VoiceControlFacade
                VoiceControlFacade.getInstance().onPlayStatusChanged(param);
                return false;

            case "READER_MEG_CLOSE_READER":
                // 依赖: TtsBridge.closeReader
                TtsBridge.getInstance().closeReader();
                return false;

            case "READER_MSG_GOTO_POSITION":
                // 依赖: VoiceControlFacade
                VoiceControlFacade.getInstance().gotoPosition();
                return false;

            case "READER_MEG_MULTI_ROLES_TTS_DIALOG_CLOSE": {
                // 依赖: ToneSelectPanel
                ToneSelectPanel panel = ToneSelectPanel.getInstance();
                // The panel's listener is created on the first close and then reused, so
                // onSizeChanged(3, 0) goes to the same object each time.
                if (panel.listener == null) {
                    panel.listener = new RewardCallback(panel, null);
                }
                panel.listener.onSizeChanged(3, 0);
                // break leads to the shared return false after the switch.
                break;
            }

            case "READER_MEG_DISABLE_TURN_PAGE":
                // Marks speech as not playing and records the current time in lastTime; like the
                // dialog-close case, this falls through to return false.
                SpeechController.getInstance().playing = false;
                SpeechController.getInstance().lastTime = System.currentTimeMillis();
                break;

            default:
                return false;
        }
        return false;
    }

    public void resetInstance() {
        instance = null;
    }
}
