/*
 * Handles the result of a chapter load started by VoiceSession.seekTo. A progress report counts as
 * a failed load. Codes 1 and 2 open the charge menu. Any other code makes the session either speak
 * an off-shelf notice or roll back to the chapter and book it had before the seek. A page change
 * counts as success: the loaded chapter's cached data becomes the SpeechController book, speech
 * may start, and the chapters on either side are preloaded so their arrival can enable the next
 * and previous controls. Both paths end by refreshing navigation.
 */
package app.reader.tts;


import app.reader.model.ChapterCache;
import android.content.Context;
import android.text.TextUtils;

import app.reader.action.AppConfig;
import app.reader.manager.ReaderState;
import app.reader.stats.VoiceSettings;
import app.tts.model.BookData;
import app.reader.manager.ChapterExtra;
import app.reader.tts.menu.ToneSelectPanel;
import app.speech.playback.callback.PageListener;
import app.speech.playback.callback.PageSource;
import app.voice.message.GuideConstants;
import app.voice.message.NovelMessageSender;

public class ChapterLoadListener implements PageListener {

    public final VoiceSession session;
    /**
     * Chapter the session pointed at before the seek; it is written back into session.chapterIndex
     * when the load fails and the current chapter cannot be spoken.
     */
    public final int index;

    public ChapterLoadListener(VoiceSession session, int index) {
        this.session = session;
        this.index = index;
    }

    @Override
    public void onProgress(int progress, int total) {
        // Progress values 1 and 2 skip both the notice and the rollback, so chapterIndex stays on
        // the chapter that was being loaded.
        if (progress == 1 || progress == 2) {
            NovelMessageSender.getInstance().sendShowChargeMenu();
        } else {
            // seekTo has already set chapterIndex to the target, so this asks whether the chapter
            // that just failed is highlighted.
            if (session.canSpeakCurrent()) {
                session.speakMessage("因部分内容不符合国家相关法律法规要求，本章已下架", GuideConstants.guideTtsIdOffShelf);
            } else {
                // Rollback: the old chapter index and the book seekTo saved in previousBook are
                // put back before the failure is reported, so later lookups see the earlier
                // chapter again.
                session.chapterIndex = index;
                SpeechController controller = SpeechController.getInstance();
                controller.book = controller.previousBook;
                VoiceHelper.getInstance().reset();
                NovelMessageSender.getInstance().sendLoadChapterFail();
            }
        }
        // Navigation is refreshed for the session's chapter: the earlier one once restored, else the
        // one that failed to load.
        session.updateNavigation(session.chapterIndex);
    }

    @Override
    public void onPageChanged(int index) {
        // The parameter index hides the field of the same name: here it is the chapter that just
        // loaded, while the field holds the one to fall back to.
        TtsBridge bridge = TtsBridge.getInstance();
        String info = null;
        if (bridge.chapters != null) {
            if (bridge.voice != null) {
                BookData data = bridge.findChapterById(index);
                SpeechController.getInstance().book = data;
                ChapterExtra extra = data.extra;
                if (extra != null) {
                    SpeechController.getInstance().loadPage(String.valueOf(extra.chapterId));
                }
                info = bridge.voice.buildBookRequest(data);
            }
        }
        // With no chapter cache, no request builder or an empty request, nothing is spoken or
        // preloaded and only navigation is refreshed.
        if (!TextUtils.isEmpty(info)) {
            ToneSelectPanel panel = ToneSelectPanel.getInstance();
            if (panel.enabled) {
                if (VoiceSession.getInstance().isAllowed()) {
                    AppConfig config = AppConfig.getInstance();
                    ReaderState state = config.getTtsConfig();
                    int count = AppConfig.getInstance().getFreeTimeLeft(true);
                    // Auto-start needs free listening time or a grant, and either the AI checkbox
                    // already checked or no stored manual choice (-1). Example: free time 0 and 5
                    // with granted false passes the first test since 0 + 5 > 0; 0 and 0 passes
                    // only when granted.
                    if ((AppConfig.getInstance().getFreeTimeLeft(false) + count > 0 || state.granted)
                            && (AppConfig.getInstance().isAiCheckboxChecked() || -1 == AppConfig.getInstance().context
                            .getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getInt("key_tts_last_hand_select_type", -1))) {
                        panel.setAiCheckboxChecked(true);
                        VoiceSettings.setOfflineType(VoiceSettings.isOnlineType());
                        VoiceSession.getInstance().speakCurrentPage();
                    }
                }
                // The tone label is refreshed whenever the panel is enabled, even when auto-start
                // was refused.
                NovelMessageSender.getInstance().sendUpdateToneText(ToneSelectPanel.getInstance().getCurrentToneName());
            }
            NovelMessageSender.getInstance().sendStartVoiceToTts(info);

            // Both neighbours load from their start key; their listeners enable the next or
            // previous control only if that load reports a page change.
            String order = ChapterCache.joinKey(0, 0, 0);
            PageSource source = session.controller;
            if (source != null) {
                source.insertTextWithListener(index + 1, order, new ForwardAvailableListener(session));
                session.controller.insertTextWithListener(index - 1, order, new BackwardAvailableListener(session));
            }
        }
        // Reached on every page change, with or without a request, so the controls are set for the
        // chapter just loaded.
        session.updateNavigation(index);
    }
}
